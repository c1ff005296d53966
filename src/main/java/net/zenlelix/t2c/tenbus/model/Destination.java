package net.zenlelix.t2c.tenbus.model;

/**
 * One row of the Destination table: a line serving a stop towards one destination. The line
 * ("Ligne A") and its image name ("ligne-a.png") are read under several names by the adapters and
 * click listeners.
 */
public class Destination {
    private String name, line, image;

    public Destination(String stopId, String name, String line, String image) {
        this.name = name;
        this.line = line;
        this.image = image;
    }

    public String getName() { return name; }
    public String getLine() { return line; }
    public String getLineName() { return line; }
    public String getLineNumber() { return line; }
    public String getImage() { return image; }
    public String getPicture() { return image; }
    public String getLineImageName() { return image; }
}
