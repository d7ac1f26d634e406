/*
 * Keeps a fixed pool of Account entries and hands them out one at a time, caching the current pick
 * in static state that every caller shares. ReportAccount remembers accounts by api_id.
 * RequestAccount draws at random and keeps redrawing past reported ids until it finds an
 * unreported one or every pool entry has been reported. CleanAccount drops only the cached pick,
 * so the next request draws again while the reported list stays as it is.
 */
package mango.tunes.controllers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mango.tunes.app.Account;

public class AccountController {

	/**
	 * Reported accounts, unique by api_id; nothing here removes entries, so an id once reported is
	 * skipped by every later draw that still has an unreported alternative.
	 */
	private static ArrayList<Account> reportedAccounts = new ArrayList<Account>();

	/**
	 * Pick returned by RequestAccount while create is false; null means the next request must
	 * draw.
	 */
	private static Account currentAccount = null;
	/**
	 * One shared generator for all draws; it is created without a seed, so the draw order differs
	 * from run to run.
	 */
	private static Random random = new Random();
	/**
	 * Draw pool in which each slot is equally likely. An api_id that fills more than one slot
	 * (100001 appears twice, for example) is drawn proportionally more often. Reporting matches on
	 * api_id, so reporting one copy excludes every copy.
	 */
	private static final Account allAccounts[] = {
			new Account(100001, 200001, "APP_SECRET_01", 10),
			new Account(100002, 200002, "APP_SECRET_02", 10),
			new Account(100003, 200003, "APP_SECRET_03", 10),
			new Account(100004, 200004, "APP_SECRET_04", 10),
			new Account(100005, 200005, "APP_SECRET_05", 10),
			new Account(100006, 200006, "APP_SECRET_06", 10),
			new Account(100007, 200007, "APP_SECRET_07", 10),
			new Account(100008, 200008, "APP_SECRET_08", 10),
			new Account(100009, 200009, "APP_SECRET_09", 10),
			new Account(100010, 200010, "APP_SECRET_10", 10),
			new Account(100011, 200011, "APP_SECRET_11", 10),
			new Account(100012, 200012, "APP_SECRET_12", 10),
			new Account(100013, 200013, "APP_SECRET_13", 10),
			new Account(100014, 200014, "APP_SECRET_14", 10),
			new Account(100015, 200015, "APP_SECRET_15", 10),
			new Account(100016, 200016, "APP_SECRET_16", 10),
			new Account(100017, 200017, "APP_SECRET_17", 10),
			new Account(100018, 200018, "APP_SECRET_18", 10),
			new Account(100019, 200019, "APP_SECRET_19", 10),
			new Account(100020, 200020, "APP_SECRET_20", 10),
			new Account(100021, 200021, "APP_SECRET_21", 10),
			new Account(100022, 200022, "APP_SECRET_22", 10),
			new Account(100023, 200023, "APP_SECRET_23", 10),
			new Account(100024, 200024, "APP_SECRET_24", 10),
			new Account(100025, 200025, "APP_SECRET_25", 10),
			new Account(100026, 200026, "APP_SECRET_26", 10),
			new Account(100027, 200027, "APP_SECRET_27", 10),
			new Account(100028, 200028, "APP_SECRET_28", 10),
			new Account(100029, 200029, "APP_SECRET_29", 10),
			new Account(100030, 200030, "APP_SECRET_30", 10),
			new Account(100031, 200031, "APP_SECRET_31", 10),
			new Account(100032, 200032, "APP_SECRET_32", 10),
			new Account(100033, 200033, "APP_SECRET_33", 10),
			new Account(100034, 200034, "APP_SECRET_34", 10),
			new Account(100035, 200035, "APP_SECRET_35", 10),
			new Account(100036, 200036, "APP_SECRET_36", 10),
			new Account(100037, 200037, "APP_SECRET_37", 10),
			new Account(100038, 200038, "APP_SECRET_38", 10),
			new Account(100039, 200039, "APP_SECRET_39", 10),
			new Account(100040, 200040, "APP_SECRET_40", 10),
			new Account(100041, 200041, "APP_SECRET_41", 10),
			new Account(100042, 200042, "APP_SECRET_42", 10),
			new Account(100043, 200043, "APP_SECRET_43", 10),
			new Account(100044, 200044, "APP_SECRET_44", 10),
			new Account(100045, 200045, "APP_SECRET_45", 10),
			new Account(100046, 200046, "APP_SECRET_46", 10),
			new Account(100001, 200001, "APP_SECRET_01", 10),
			new Account(100047, 200047, "APP_SECRET_47", 10),
			new Account(100002, 200002, "APP_SECRET_02", 10),
			new Account(100003, 200003, "APP_SECRET_03", 10),
			new Account(100004, 200004, "APP_SECRET_04", 10),
			new Account(100005, 200005, "APP_SECRET_05", 10),
			new Account(100006, 200006, "APP_SECRET_06", 10),
			new Account(100008, 200008, "APP_SECRET_08", 10),
			new Account(100007, 200007, "APP_SECRET_07", 10),
			new Account(100009, 200009, "APP_SECRET_09", 10),
			new Account(100011, 200011, "APP_SECRET_11", 10),
			new Account(100012, 200012, "APP_SECRET_12", 10),
			new Account(100013, 200013, "APP_SECRET_13", 10),
			new Account(100048, 200048, "APP_SECRET_48", 10),
			new Account(100014, 200014, "APP_SECRET_14", 10),
			new Account(100049, 200049, "APP_SECRET_49", 10),
			new Account(100050, 200050, "APP_SECRET_50", 10),
			new Account(100051, 200051, "APP_SECRET_51", 10),
			new Account(100052, 200052, "APP_SECRET_52", 10),
			new Account(100053, 200053, "APP_SECRET_53", 10),
			new Account(100054, 200054, "APP_SECRET_54", 10),
			new Account(100055, 200055, "APP_SECRET_55", 10),
			new Account(100056, 200056, "APP_SECRET_56", 10),
			new Account(100057, 200057, "APP_SECRET_57", 10),
			new Account(100058, 200058, "APP_SECRET_58", 10),
			new Account(100059, 200059, "APP_SECRET_59", 10),
			new Account(100060, 200060, "APP_SECRET_60", 10),
			new Account(100061, 200061, "APP_SECRET_60", 10),
			new Account(100062, 200062, "APP_SECRET_62", 10),
			new Account(100063, 200063, "APP_SECRET_63", 10),
			new Account(100064, 200064, "APP_SECRET_64", 10),
			new Account(100065, 200065, "APP_SECRET_65", 10),
			new Account(100066, 200066, "APP_SECRET_66", 10),
			new Account(100067, 200067, "APP_SECRET_67", 10),
			new Account(100068, 200068, "APP_SECRET_68", 10),
			new Account(100069, 200069, "APP_SECRET_69", 10),
			new Account(100070, 200070, "APP_SECRET_70", 10),
			new Account(100071, 200071, "APP_SECRET_71", 10),
			new Account(100072, 200072, "APP_SECRET_72", 10),
			new Account(100073, 200073, "APP_SECRET_73", 10),
			new Account(100074, 200074, "APP_SECRET_74", 10),
			new Account(100075, 200075, "APP_SECRET_75", 10),
			new Account(100076, 200076, "APP_SECRET_76", 10),
			new Account(100077, 200077, "APP_SECRET_77", 10),
			new Account(100078, 200078, "APP_SECRET_78", 10),
			new Account(100079, 200079, "APP_SECRET_79", 10),
			new Account(100080, 200080, "APP_SECRET_80", 10) };

	public static void ReportAccount(Account account) {
		// Reports are deduplicated by api_id, so reporting the same account twice leaves a single
		// entry.
		if (!containsAccount(account))
			reportedAccounts.add(account);
	}

	private static boolean containsAccount(Account account) {
		boolean result = false;

		for (int count = 0; count < reportedAccounts.size(); count++) {
			// api_id values are compared with ==, so a different Account instance carrying a
			// reported id also counts as reported; the scan is linear in the number of reports.
			if (reportedAccounts.get(count).api_id == account.api_id) {
				result = true;
				break;
			}
		}

		return result;
	}

	public static void CleanAccount() {
		currentAccount = null;
	}

	/**
	 * Every account of the pool is reported.
	 */
	private static boolean allAccountsReported() {
		// Checks slot by slot, so duplicate slots are checked again, and returns false at the
		// first slot whose api_id is still unreported.
		for (Account account : allAccounts) {
			if (!containsAccount(account))
				return false;
		}

		return true;
	}

	/**
	 * Returns the cached account unless none is set or create is true. In that case it draws at
	 * random and draws again while the pick is reported, unless every account is reported: then
	 * the reported pick is kept.
	 */
	public static Account RequestAccount(boolean create) {

		// create forces a fresh draw even when a pick is cached; with create false and a cached
		// pick, nothing is redrawn and the cached pick is returned even if it has since been
		// reported.
		if (currentAccount == null || create) {
			currentAccount = allAccounts[random.nextInt(allAccounts.length)];

			// The all-reported check is what ends the redraws: once every api_id is reported, the
			// reported pick is kept instead of looping forever.
			if (containsAccount(currentAccount) && !allAccountsReported()) {
				// The nested call stores its pick in currentAccount and its return value is
				// dropped; the outer call still returns that pick because it reads the shared
				// field afterwards. Each redraw adds a stack frame. If half the pool's slots are
				// unreported, a request needs two draws on average.
				RequestAccount(true);
			}
		}

		return currentAccount;
	}

	public static List<Account> RequestAccounts() {
		List<Account> result = new ArrayList<Account>();

		// Builds a new list in array order on each call, so duplicate slots appear more than once;
		// editing the list leaves the pool untouched, but the Account objects are the same ones
		// RequestAccount hands out.
		for (Account account : allAccounts) {
			result.add(account);
		}

		return result;
	}

}
