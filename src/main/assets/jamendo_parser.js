/* Defines ParseDocs(): the tracks and tags of the loaded page as the JSON JamendoMusicProvider reads
   ({"tracks":[{title,url,duration,artist:{title,url},album:{title,url}}],"tags":[{title,url}]}). */
function ParseDocs() {
	var tracks = Jamendo.all(document, '.track').map(function (t) {
		return {
			title: Jamendo.text(t, '.track-title'),
			url: Jamendo.href(t, 'a.track-download'),
			duration: Jamendo.text(t, '.track-duration'),
			artist: { title: Jamendo.text(t, '.track-artist'), url: Jamendo.href(t, '.track-artist a') },
			album: { title: Jamendo.text(t, '.track-album'), url: Jamendo.href(t, '.track-album a') }
		};
	});
	var tags = Jamendo.all(document, '.tag a').map(function (a) {
		return { title: a.textContent.replace(/^\s+|\s+$/g, ''), url: a.href };
	});
	return JSON.stringify({ tracks: tracks, tags: tags });
}
void 0;
