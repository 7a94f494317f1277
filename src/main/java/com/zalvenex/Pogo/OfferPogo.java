/*
 * Holds one offer's id, image, path, title, description, discount, validity, start and end dates,
 * and expiry status as strings. The constructor sets every field, and getter and setter pairs read
 * or replace them one at a time. No date parsing or expiry check happens here, so expiry_status
 * and end_date can disagree unless the code that builds the object keeps them in step.
 */
package com.zalvenex.Pogo;

public class OfferPogo {

    private String offer_id;
    private String offer_image;
    private String offer_path;
    private String offers_title;
    private String offers_desc;
    /**
     * The discount and validity are stored as free text, with no unit or format enforced.
     */
    private String offers_discount;
    private String offers_validity;
    private String start_date;
    private String end_date;
    private String expiry_status;

    /**
     * Takes the ten values in the order the fields are declared, all as strings. Swapping
     * start_date and end_date therefore compiles and stores them reversed.
     */
    public OfferPogo(String offer_id, String offer_image, String offer_path, String offers_title, String offers_desc, String offers_discount, String offers_validity, String start_date, String end_date, String expiry_status) {
        this.offer_id = offer_id;

        this.offer_image = offer_image;
        this.offer_path = offer_path;
        this.offers_title = offers_title;
        this.offers_desc = offers_desc;
        this.offers_discount = offers_discount;
        this.offers_validity = offers_validity;
        this.start_date = start_date;
        this.end_date = end_date;
        this.expiry_status = expiry_status;
    }

    public String getStart_date() {
        return start_date;
    }

    /**
     * The expiry status is supplied text, not computed from end_date, so calling setEnd_date later
     * leaves it unchanged.
     */
    public String getExpiry_status() {
        return expiry_status;
    }

    public void setExpiry_status(String expiry_status) {
        this.expiry_status = expiry_status;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getOffer_path() {
        return offer_path;
    }

    public void setOffer_path(String offer_path) {
        this.offer_path = offer_path;
    }

    public String getOffer_image() {
        return offer_image;
    }

    public void setOffer_image(String offer_image) {
        this.offer_image = offer_image;
    }

    public String getOffers_title() {
        return offers_title;
    }

    public void setOffers_title(String offers_title) {
        this.offers_title = offers_title;
    }

    public String getOffers_desc() {
        return offers_desc;
    }

    public void setOffers_desc(String offers_desc) {
        this.offers_desc = offers_desc;
    }

    public String getOffers_discount() {
        return offers_discount;
    }

    public void setOffers_discount(String offers_discount) {
        this.offers_discount = offers_discount;
    }

    public String getOffers_validity() {
        return offers_validity;
    }

    public void setOffers_validity(String offers_validity) {
        this.offers_validity = offers_validity;
    }
}
