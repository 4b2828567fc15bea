/*
 * Plain holder for an article's title, summary, date, link and author.
 */
package unnamed;

public final class Article {
    public String title;
    public String summary;
    public String date;
    public String url;
    public String author;
}
