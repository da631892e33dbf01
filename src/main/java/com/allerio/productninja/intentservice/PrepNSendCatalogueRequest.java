/*
 * Holds one Catalogue for a request object; the field is marked so Jackson leaves it out of JSON
 * handling.
 */
package com.allerio.productninja.intentservice;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.allerio.productninja.model.Catalogue;

public class PrepNSendCatalogueRequest {
    @JsonIgnore
    private Catalogue mCatalogue;

    public Catalogue getCatalogue() {
        return mCatalogue;
    }

    public void setCatalogue(Catalogue mCatalogue) {
        this.mCatalogue = mCatalogue;
    }
}
