/*
 * Dialog that asks for a file name and a type before a part is saved. onCreate fills a spinner
 * with four localized type names, selects the ringtone type, and prefills the name field with the
 * original name plus the selected type. refreshSelection keeps that suggestion in step with the
 * spinner unless the user has typed their own name. The spinner and both buttons get helper
 * listeners that are built with the dialog itself. The static accessors expose the response
 * message, the name field and the spinner.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import mango.tunes.R;

import unnamed.FileSaveCancelListener;
import unnamed.FileSaveConfirmListener;
import unnamed.FileSaveItemSelectedListener;

/**
 * Asks for the name and the type (music, alarm, notification, ringtone, in that order) of the part
 * to save; Save hands both back in the message (obj: name, arg1: type position).
 */
public class FileSaveDialog extends Dialog {

	/**
	 * These values are the positions in the types array built in onCreate, so they can be compared
	 * with a spinner position.
	 */
	public static final int TYPE_MUSIC = 0;
	public static final int TYPE_ALARM = 1;
	public static final int TYPE_NOTIFICATION = 2;
	public static final int TYPE_RINGTONE = 3;

	private Message m_response;
	private String m_originalName;
	/**
	 * The last name this dialog put into the field. It is how refreshSelection tells a name the
	 * user edited from one it suggested.
	 */
	private String m_suggestion;
	private EditText m_nameInput;
	private Spinner m_formatSpinner;

	public static Message getResponse(FileSaveDialog dialog) {
		return dialog.m_response;
	}

	public static EditText getNameInput(FileSaveDialog dialog) {
		return dialog.m_nameInput;
	}

	public static Spinner getFormatSpinner(FileSaveDialog dialog) {
		return dialog.m_formatSpinner;
	}

	/**
	 * Suggests the original name followed by the chosen type; with keepEdited, a name the user
	 * changed is kept.
	 */
	public static void refreshSelection(FileSaveDialog dialog, boolean keepEdited) {
		// Example: original "Song" with the alarm type selected suggests "Song " plus the alarm
		// caption. If the user then typed "Mine", changing the type keeps "Mine".
		if (keepEdited && !dialog.m_nameInput.getText().toString().equals(dialog.m_suggestion))
			return;
		dialog.m_suggestion = dialog.m_originalName + " " + dialog.m_formatSpinner.getSelectedItem();
		dialog.m_nameInput.setText(dialog.m_suggestion);
	}

	public FileSaveDialog(Context context, String originalName, Message response) {
		super(context);
		m_originalName = originalName;
		m_response = response;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_save_dialog);
		setTitle(R.string.ringtone_maker_file_save_title);

		String[] types = {
			getContext().getString(R.string.ringtone_maker_type_music),
			getContext().getString(R.string.ringtone_maker_type_alarm),
			getContext().getString(R.string.ringtone_maker_type_notification),
			getContext().getString(R.string.ringtone_maker_type_ringtone) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, types);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		m_nameInput = (EditText)findViewById(R.id.file_save_name);
		m_formatSpinner = (Spinner)findViewById(R.id.file_save_type);
		m_formatSpinner.setAdapter(adapter);
		m_formatSpinner.setSelection(TYPE_RINGTONE);
		// keepEdited must be false here. m_suggestion is still null, so the edit check would count
		// the empty field as edited and leave it blank.
		refreshSelection(this, false);
		m_formatSpinner.setOnItemSelectedListener(new FileSaveItemSelectedListener(this));

		((Button)findViewById(R.id.file_save_save)).setOnClickListener(new FileSaveConfirmListener(this));
		((Button)findViewById(R.id.file_save_cancel)).setOnClickListener(new FileSaveCancelListener(this));
	}
}
