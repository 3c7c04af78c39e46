package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The beauty page as the server answers it: its sections, each a header with its products. */
public class BeautyResponseModel {

    @SerializedName("sections")
    private List<MstarWellnessSectionDetails> sectionList;

    public List<MstarWellnessSectionDetails> getSectionList() {
        return sectionList;
    }
}
