/*
 * Holds app-wide constant tables as public static final fields, read without creating an instance:
 * supplier labels, terminal labels, access values, and the Firebase Cloud Messaging key and topic.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

/**
 * access holds the six strings "0" to "5", so levels compare as strings unless parsed. In
 * supplier, label numbers do not match array positions: "SUPPLIER 01" sits at index 0, and a
 * "Return Items" entry sits among the numbered labels.
 */
public class Constants {

    /****************
     * SUPPLIER LIST
     * **********/

   public static final String[] supplier={"SUPPLIER 01","SUPPLIER 02","SUPPLIER 03","SUPPLIER 04","SUPPLIER 05","SUPPLIER 06","SUPPLIER 07","SUPPLIER 08","SUPPLIER 09","SUPPLIER 10","Return Items","SUPPLIER 11","SUPPLIER 12","SUPPLIER 13","SUPPLIER 14","SUPPLIER 15","SUPPLIER 16","SUPPLIER 17","SUPPLIER 18","SUPPLIER 19","SUPPLIER 20","SUPPLIER 05","SUPPLIER 21","SUPPLIER 22","SUPPLIER 23","SUPPLIER 24","SUPPLIER 25","SUPPLIER 26","SUPPLIER 27","SUPPLIER 28","SUPPLIER 29","SUPPLIER 30","SUPPLIER 31","SUPPLIER 32","SUPPLIER 33","SUPPLIER 34","SUPPLIER 35","SUPPLIER 36","SUPPLIER 37","SUPPLIER 38","SUPPLIER 39","SUPPLIER 40","SUPPLIER 41","SUPPLIER 42","SUPPLIER 43","SUPPLIER 44"
                                        };

    /****************
     * TERMINALS LIST
     * **********/

public static final String[] terminal={"TERMINAL A NEW PHONES","TERMINAL A BELGIUM PHONE","TERMINAL B NEW PHONES","TERMINAL B BELGIUM PHONE","TERMINAL C NEW PHONES","TERMINAL C BELGIUM PHONE","TERMINAL D NEW PHONES","TERMINAL D  BELGIUM PHONE","333 Testing"
                                       };

    /****************
     * ACCESS LIST
     * **********/

public static final String[] access = {"0","1","2","3","4","5"};

    /*************************
     * Firebase Cloud Messaging
     * ***********************/

    // Cloud Messaging key FCM_SERVER_KEY here
    public static final String FCM_KEY = "YOUR_FCM_SERVER_KEY";

    // topic to send push notifications to all devices
    public static final String FCM_TOPIC = "PUSH_NOTIFICATIONS";

}
