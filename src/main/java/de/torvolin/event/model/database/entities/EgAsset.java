/*
 * Plain data holder for an asset row, implementing EgEntity through getId; it carries a local row
 * id next to the asset's own id, name and URL, and its constructors leave any field not passed as
 * null.
 */
package de.torvolin.event.model.database.entities;

import de.torvolin.kirchentag15.model.database.EgEntity;

/**
 * Asset entity (a named file URL delivered by the server) which can be stored in the local DB.
 */
public class EgAsset implements EgEntity {

    protected Long id;
    protected String assetId;
    protected String assetName;
    protected String assetUrl;

    public EgAsset() {
    }

    public EgAsset(Long id) {
        this.id = id;
    }

    public EgAsset(Long id, String assetId, String assetName, String assetUrl) {
        this.id = id;
        this.assetId = assetId;
        this.assetName = assetName;
        this.assetUrl = assetUrl;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    /**
     * EgAssetDao calls this at the start of bindValues, before reading any field, so a subclass
     * can fill fields here and have them stored.
     */
    public void prepare() {
        // do nothing; to be implemented by specialisation
    }

}
