/*
 * Read-only holder for a news id, a read count kept as a string, and a links string; all three are
 * set in the constructor and exposed only through getters.
 */
package com.cymevio.cba.event;

public class RefreshReadedNewsEvent {

  private String newsId;
  private String readTimes;
  private String links;

  public String getNewsId() {
    return newsId;
  }

  public String getReadTimes() {
    return readTimes;
  }

  public String getLinks() {
    return links;
  }

  public RefreshReadedNewsEvent(String newsId, String readTimes, String links) {
    this.newsId = newsId;
    this.readTimes = readTimes;
    this.links = links;
  }
}
