/*
 * Holds one Realtime Database record as plain String properties. The database client fills it
 * through the public no-argument constructor and the setters when a listener calls
 * getValue(ModelProducts.class). The same class carries several record shapes. The shown
 * activities read both pending products and seller records into it, and the Filter classes read
 * sale and customer values from it. Each record sets only the fields it has. The Filter classes
 * pass chosen getters straight into their match arrays, so an unset field reaches them as null.
 */
package com.evnodex.evnodex4jesus.ogbmanagement.Model;

/**
 * One database node read through getValue(ModelProducts.class). Every value is kept as the text
 * the code writes, and each field is named exactly like its database key, including the keys that
 * start with a capital (UID, DailyCash, DailyCredit, DailyTotal, AmountInWords, TotalItemModel).
 * A key the node does not hold leaves its field null.
 */
public class ModelProducts {

    /**
     * Matches the access key of a seller record, which AdminStaffSettingsActivity compares with
     * Constants.access and rewrites from its spinner.
     */
    private String access;
    private String AmountInWords;
    private String authenticate;
    private String button;
    private String cash;
    private String cash1Customer;
    private String category;
    /**
     * Searched only by FilterShopBulk.
     */
    private String code;
    private String count;
    private String credit;
    private String credit1Customer;
    /**
     * Searched only by FilterShopBulk, as the date of a bulk sale.
     */
    private String currentDate;
    /**
     * Searched only by FilterContacts.
     */
    private String customerAddress1;
    /**
     * Searched by FilterContacts, FilterIndividualSaleItems, FilterShopSales and FilterShopBulk.
     */
    private String customerName1Customer;
    /**
     * Searched by the same four filters as customerName1Customer.
     */
    private String customerPhone1Customer;
    private String DailyCash;
    private String DailyCredit;
    private String DailyTotal;
    /**
     * Searched by FilterProduct, FilterProductEdit, FilterProductView, FilterProductCheckApprove
     * and FilterUnApprovedItem.
     */
    private String date;
    private String empty1;
    private String image;
    /**
     * Searched by FilterIndividualSaleItems and FilterShopSales.
     */
    private String imeiNumber1Customer;
    /**
     * Searched by every Filter class shown except FilterContacts, FilterDailySales and
     * FilterShopBulk.
     */
    private String itemModel;
    private String itemModel2Customer;
    /**
     * Searched by the same five product filters as date.
     */
    private String itemName;
    private String itemQuantity;
    private String itemSinglePrice;
    private String itemTotalPrice;
    /**
     * Seller name; AdminStaffSettingsActivity shows the record's name key in its name view.
     */
    private String name;
    /**
     * Seller text for bulk sales, searched only by FilterShopBulk; it is a separate key from
     * sellerName.
     */
    private String nameOfSeller;
    /**
     * Seller phone, shown by AdminStaffSettingsActivity from the record's phone key.
     */
    private String phone;
    private String pid;
    private String productId;
    /**
     * Searched by FilterIndividualSaleItems and FilterShopSales.
     */
    private String productName1Customer;
    private String productState;
    private String quantity1Customer;
    private String removePrice;
    private String removeQuantity;
    private String removeTotal;
    /**
     * Searched by FilterDailySales, FilterIndividualSaleItems and FilterShopSales; it is the only
     * value FilterDailySales matches on.
     */
    private String saveCurrentDate1;
    private String sellerAddress;
    private String sellerEmail;
    private String sellerId;
    /**
     * Searched by FilterIndividualSaleItems, FilterShopSales and FilterUnApprovedItem.
     */
    private String sellerName;
    private String sellerPhone;
    private String sellingPrice1Customer;
    private String shopId;
    /**
     * Matches the sid key that AdminStaffSettingsActivity queries Sellers by, through
     * orderByChild("sid").equalTo.
     */
    private String sid;
    /**
     * Searched by FilterProductView and FilterProductCheckApprove.
     */
    private String supplier;
    /**
     * Matches the terminal key of a seller record, picked in AdminStaffSettingsActivity from
     * Constants.terminal and written back on Save.
     */
    private String terminal;
    private String time;
    private String timeStamp;
    private String total;
    private String TotalItemModel;
    private String UID;

    /**
     * getValue(ModelProducts.class) needs this public no-argument constructor. Replacing it with
     * only a constructor that takes arguments would make every snapshot read fail.
     */
    public ModelProducts() {
    }

    /**
     * Getters hand back the stored reference unchanged, null included; none supplies a default.
     */
    public String getAccess() {
        return access;
    }

    /**
     * Setters are what the database client calls while reading a node. They store the value as
     * given, with no check, trimming or conversion.
     */
    public void setAccess(String access) {
        this.access = access;
    }

    public String getAmountInWords() {
        return AmountInWords;
    }

    public void setAmountInWords(String AmountInWords) {
        this.AmountInWords = AmountInWords;
    }

    public String getAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(String authenticate) {
        this.authenticate = authenticate;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCash1Customer() {
        return cash1Customer;
    }

    public void setCash1Customer(String cash1Customer) {
        this.cash1Customer = cash1Customer;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCredit1Customer() {
        return credit1Customer;
    }

    public void setCredit1Customer(String credit1Customer) {
        this.credit1Customer = credit1Customer;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCustomerAddress1() {
        return customerAddress1;
    }

    public void setCustomerAddress1(String customerAddress1) {
        this.customerAddress1 = customerAddress1;
    }

    public String getCustomerName1Customer() {
        return customerName1Customer;
    }

    public void setCustomerName1Customer(String customerName1Customer) {
        this.customerName1Customer = customerName1Customer;
    }

    public String getCustomerPhone1Customer() {
        return customerPhone1Customer;
    }

    public void setCustomerPhone1Customer(String customerPhone1Customer) {
        this.customerPhone1Customer = customerPhone1Customer;
    }

    public String getDailyCash() {
        return DailyCash;
    }

    public void setDailyCash(String DailyCash) {
        this.DailyCash = DailyCash;
    }

    public String getDailyCredit() {
        return DailyCredit;
    }

    public void setDailyCredit(String DailyCredit) {
        this.DailyCredit = DailyCredit;
    }

    public String getDailyTotal() {
        return DailyTotal;
    }

    public void setDailyTotal(String DailyTotal) {
        this.DailyTotal = DailyTotal;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEmpty1() {
        return empty1;
    }

    public void setEmpty1(String empty1) {
        this.empty1 = empty1;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImeiNumber1Customer() {
        return imeiNumber1Customer;
    }

    public void setImeiNumber1Customer(String imeiNumber1Customer) {
        this.imeiNumber1Customer = imeiNumber1Customer;
    }

    public String getItemModel() {
        return itemModel;
    }

    public void setItemModel(String itemModel) {
        this.itemModel = itemModel;
    }

    public String getItemModel2Customer() {
        return itemModel2Customer;
    }

    public void setItemModel2Customer(String itemModel2Customer) {
        this.itemModel2Customer = itemModel2Customer;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getItemSinglePrice() {
        return itemSinglePrice;
    }

    public void setItemSinglePrice(String itemSinglePrice) {
        this.itemSinglePrice = itemSinglePrice;
    }

    public String getItemTotalPrice() {
        return itemTotalPrice;
    }

    public void setItemTotalPrice(String itemTotalPrice) {
        this.itemTotalPrice = itemTotalPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameOfSeller() {
        return nameOfSeller;
    }

    public void setNameOfSeller(String nameOfSeller) {
        this.nameOfSeller = nameOfSeller;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName1Customer() {
        return productName1Customer;
    }

    public void setProductName1Customer(String productName1Customer) {
        this.productName1Customer = productName1Customer;
    }

    public String getProductState() {
        return productState;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public String getQuantity1Customer() {
        return quantity1Customer;
    }

    public void setQuantity1Customer(String quantity1Customer) {
        this.quantity1Customer = quantity1Customer;
    }

    public String getRemovePrice() {
        return removePrice;
    }

    public void setRemovePrice(String removePrice) {
        this.removePrice = removePrice;
    }

    public String getRemoveQuantity() {
        return removeQuantity;
    }

    public void setRemoveQuantity(String removeQuantity) {
        this.removeQuantity = removeQuantity;
    }

    public String getRemoveTotal() {
        return removeTotal;
    }

    public void setRemoveTotal(String removeTotal) {
        this.removeTotal = removeTotal;
    }

    /**
     * Used by three filters as the sale date, so a null here gives a null slot in each of their
     * match arrays.
     */
    public String getSaveCurrentDate1() {
        return saveCurrentDate1;
    }

    public void setSaveCurrentDate1(String saveCurrentDate1) {
        this.saveCurrentDate1 = saveCurrentDate1;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getSellingPrice1Customer() {
        return sellingPrice1Customer;
    }

    public void setSellingPrice1Customer(String sellingPrice1Customer) {
        this.sellingPrice1Customer = sellingPrice1Customer;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * The only key AdminStaffSettingsActivity queries by; the row passes this sid when opening
     * that screen.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalItemModel() {
        return TotalItemModel;
    }

    public void setTotalItemModel(String TotalItemModel) {
        this.TotalItemModel = TotalItemModel;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
