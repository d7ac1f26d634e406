/*
 * A plain mutable holder for one menu entry: a caption, an image resource id, an id and a caption
 * colour, set and read through getters and setters with no checks.
 */
package mango.tunes.widget;

/**
 * One entry of the custom menu: caption, icon, id and caption colour.
 */
public class MenuItem {

	private String	m_caption;
	private int		m_imageResourceId;
	private int		m_id;
	/**
	 * The caption colour is an int colour value; it stays 0 until it is set.
	 */
	private int		m_captionColor;

	public String getCaption() {
		return m_caption;
	}
	public void setCaption(String caption) {
		m_caption = caption;
	}
	public int getImageResourceId() {
		return m_imageResourceId;
	}
	public void setImageResourceId(int imageResourceId) {
		m_imageResourceId = imageResourceId;
	}
	public int getId() {
		return m_id;
	}
	public void setId(int id) {
		m_id = id;
	}
	public int getCaptionColor() {
		return m_captionColor;
	}
	public void setCaptionColor(int captionColor) {
		m_captionColor = captionColor;
	}
}
