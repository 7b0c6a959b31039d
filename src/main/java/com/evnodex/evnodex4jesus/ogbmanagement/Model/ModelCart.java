package com.evnodex.evnodex4jesus.ogbmanagement.Model;

/**
 * One row of the local cart table, as text. The constructor takes the columns in table order:
 * Item_Id, Item_PID, Item_Name, Item_Model, Item_Price, Item_Quantity, Item_Total.
 */
public class ModelCart {

    private String id, pId, name, model, price, quantity, total;

    public ModelCart(String id, String pId, String name, String model, String price, String quantity, String total) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.model = model;
        this.price = price;
        this.quantity = quantity;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public String getPID() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }
}
