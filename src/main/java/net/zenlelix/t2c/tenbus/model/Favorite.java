package net.zenlelix.t2c.tenbus.model;

/**
 * One row of the Fav table: the stop id, the line as PassageFragment stores it ("A", or "all") and
 * the line image. findStopWithExtras keeps the line as the stop's distance text and the image as its
 * duration text.
 */
public class Favorite {
    private String stopId, line, image;

    public Favorite(String stopId, String line, String image) {
        this.stopId = stopId;
        this.line = line;
        this.image = image;
    }

    public String getStopId() { return stopId; }
    public String getDistanceText() { return line; }
    public String getDurationText() { return image; }
    public String getLine() { return line; }
}
