/* Helpers for reading Jamendo pages; injected into each page before jamendo_parser.js. */
var Jamendo = {
	all: function (root, selector) {
		return Array.prototype.slice.call(root.querySelectorAll(selector));
	},
	text: function (root, selector) {
		var e = root.querySelector(selector);
		return e ? e.textContent.replace(/^\s+|\s+$/g, '') : '';
	},
	href: function (root, selector) {
		var e = root.querySelector(selector);
		return e ? e.href : '';
	}
};
void 0;
