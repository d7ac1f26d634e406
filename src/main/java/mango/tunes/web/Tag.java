package mango.tunes.web;

/**
 * One piece of artist information. Types: 1 biography, 2 gigs, 3 albums, 4 crumb image, 5 images,
 * 6 album detail, 7 venue.
 */
public class Tag {

	private int m_tagType;
	private Object m_tagValue;

	public void SetTagType(int tagType) {
		m_tagType = tagType;
	}

	public int GetTagType() {
		return m_tagType;
	}

	public void SetTagValue(Object tagValue) {
		m_tagValue = tagValue;
	}

	public Object GetTagValue() {
		return m_tagValue;
	}
}
