/*
 * Holds one entry's id, picture, title, content and date strings exactly as passed in, with no
 * validation or parsing.
 */
package ixnoto.swg_android.customObject.object;

/**
 * One news, event or diary entry. The no-arg form (all fields empty) is the ad row and the
 * default current news.
 */
public class NewsCellObject {
    private String newsId;
    private String newsPic;
    private String newsTitle;
    private String newsContent;
    private String newsDate;

    /**
     * All five fields become empty strings rather than null, so no getter returns null for this
     * form.
     */
    public NewsCellObject() {
        this("", "", "", "", "");
    }

    public NewsCellObject(String n_id, String n_pic, String n_title, String n_content, String n_date) {
        this.newsId = n_id;
        this.newsPic = n_pic;
        this.newsTitle = n_title;
        this.newsContent = n_content;
        this.newsDate = n_date;
    }

    public String getNewsPic() {
        return newsPic;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public String getNewsDate() {
        return newsDate;
    }
}
