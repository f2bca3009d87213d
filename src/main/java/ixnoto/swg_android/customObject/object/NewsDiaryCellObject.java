/*
 * Holds a news entry's ID, title and date as strings; its getters and setters use Diary in their
 * names but read and write the news fields.
 */
package ixnoto.swg_android.customObject.object;

public class NewsDiaryCellObject {
	private String newsID;
	private String newsTitle;
	private String newsDate;

	/**
	 * All three values are required, since there is no default constructor.
	 */
	public NewsDiaryCellObject (String newsID, String newsTitle, String newsDate){
		this.newsID = newsID;
		this.newsTitle = newsTitle;
		this.newsDate = newsDate;
	}

	public String getDiaryID() {
		return newsID;
	}
	public void setDiaryID(String newsID) {
		this.newsID = newsID;
	}
	public String getDiaryTitle() {
		return newsTitle;
	}
	public void setDiaryTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}
	public String getDiaryDate() {
		return newsDate;
	}
	public void setDiaryDate(String newsDate) {
		this.newsDate = newsDate;
	}
}
