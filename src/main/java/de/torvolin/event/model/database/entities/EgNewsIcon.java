/*
 * Holds one cached news image as a Long id, the image URL and the raw image bytes, with plain
 * accessors and no other logic.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.kirchentag15.model.database.EgEntity;

/**
 * Cached news image: the image URL and the downloaded image bytes.
 */
public class EgNewsIcon implements EgEntity {

    protected Long id;
    protected String imageURL;
    protected byte[] imageCode;

    public EgNewsIcon() {
    }

    public EgNewsIcon(Long id) {
        this.id = id;
    }

    public EgNewsIcon(Long id, String imageURL, byte[] imageCode) {
        this.id = id;
        this.imageURL = imageURL;
        this.imageCode = imageCode;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to it change this entity.
     */
    public byte[] getImageCode() {
        return imageCode;
    }

    public void setImageCode(byte[] imageCode) {
        this.imageCode = imageCode;
    }

    /**
     * Empty here; EgNewsIconDao calls it before binding values.
     */
    public void prepare() {
        // do nothing; to be implemented by specialisation
    }

}
