package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One section of the home tab as the configuration describes it: whether it shows, its texts and
 * its slides. The sections (stores, generics, previous orders, order medicine, consultation upload,
 * concerns, diagnosis, top menu, subscription, the member plan banner) each use the fields they need.
 */
public class HomeSectionConfig implements Serializable {
    @SerializedName("enableFlag")
    private boolean enableFlag;
    @SerializedName("orderMedicineEnableFlag")
    private boolean orderMedicineEnableFlag;
    @SerializedName("header")
    private String header;
    @SerializedName("header2")
    private String header2;
    @SerializedName("title")
    private String title;
    @SerializedName("title1")
    private String title1;
    @SerializedName("title2")
    private String title2;
    @SerializedName("titleText")
    private String titleText;
    @SerializedName("headerText")
    private String headerText;
    @SerializedName("description")
    private String description;
    @SerializedName("buttonText")
    private String buttonText;
    @SerializedName("ctaText")
    private String ctaText;
    @SerializedName("discount")
    private String discount;
    @SerializedName("slidesList")
    private List<ConcernSlides> slidesList;

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public boolean getOrderMedicineEnableFlag() {
        return orderMedicineEnableFlag;
    }

    public String getHeader() {
        return header;
    }

    public String getHeader2() {
        return header2;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDiscount() {
        return discount;
    }

    public List<ConcernSlides> getSlidesList() {
        return slidesList;
    }
}
