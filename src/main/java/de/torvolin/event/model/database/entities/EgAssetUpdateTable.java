/*
 * Variant of EgAsset that can be built by copying id, assetId, assetName and assetUrl from an
 * existing EgAsset, and that reports EgAsset as the class it updates.
 */
package de.torvolin.event.model.database.entities;

public class EgAssetUpdateTable extends EgAsset {

    public EgAssetUpdateTable() {
    }

    public EgAssetUpdateTable(Long id, String assetId, String assetName, String asset_url) {
        super(id, assetId, assetName, asset_url);
    }

    public EgAssetUpdateTable(EgAsset asset) {
        this.id =  asset.id;
        this.assetId = asset.assetId;
        this.assetName = asset.assetName;
        this.assetUrl = asset.assetUrl;
    }

    public Class<EgAsset> getUpdatingClass() {
        return EgAsset.class;
    }

}
