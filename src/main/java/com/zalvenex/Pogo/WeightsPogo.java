/*
 * Holds an id, name, weight, three price figures, an offer status, a product name and a selected
 * id, all as strings. No constructor is declared, so Java supplies a no-argument one and every
 * field starts null. Only the setters fill the fields, so callers must set each value they later
 * read.
 */
package com.zalvenex.Pogo;

public class WeightsPogo {

    private String Id;
    private String Name;
    private String Weight;
    private String offerprice;
    private String discountprice;
    private String mrp;
    private String offerstatus;
    private String ProductName;
    /**
     * SelectedId is kept apart from Id, and nothing in this class compares the two.
     */
    private String SelectedId;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getSelectedId() {
        return SelectedId;
    }

    public void setSelectedId(String selectedId) {
        SelectedId = selectedId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * offerprice, discountprice and mrp each have their own setter, and setting one never changes
     * the others.
     */
    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public String getDiscountprice() {
        return discountprice;
    }

    public void setDiscountprice(String discountprice) {
        this.discountprice = discountprice;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOfferstatus() {
        return offerstatus;
    }

    public void setOfferstatus(String offerstatus) {
        this.offerstatus = offerstatus;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
