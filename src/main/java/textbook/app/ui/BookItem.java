/*
 * Plain holder of three strings set once by the constructor. BookListAdapter treats an empty
 * imageIconUrl as no icon to load.
 */
package textbook.app.ui;

/**
 * One book of the more-apps list, as the script endpoint gives it.
 */
public class BookItem {
    public String bookName;
    public String imageIconUrl;
    public String downloadUrl;

    public BookItem(String bookName, String imageIconUrl, String downloadUrl) {
        this.bookName = bookName;
        this.imageIconUrl = imageIconUrl;
        this.downloadUrl = downloadUrl;
    }
}
