package io.syvorix.safe360_2.util2;

import java.util.ArrayList;

public class AppConstants {

  public static int NOT_SET = -1;

  /**
   * Null until something assigns it.
   */
  public static String LANGUAGE;

  public static int REQUEST_CODE = 123;


  public static final Integer PERMISSION_REQUEST_CODE = 155;
  public static final Integer LOCATION_REQUEST_CODE = 342;
  public static final Integer INVITATION_REQUEST_CODE = 1234;
  public static final Integer SHARE_CODE_REQUEST_CODE = 1235;
  public static final Integer DEFAULT_SHORT_CODE = 11;
  /**
   * Refers to DEFAULT_SHORT_CODE, so both always hold 11.
   */
  public static final Integer SHORT_CODE_ALIAS = DEFAULT_SHORT_CODE;
  /**
   * Request code of the create-place screen. The place tabs reload on it as on
   * REQUEST_UPDATE_PLACE_TAB.
   */
  public static final Integer REQUEST_CREATE_PLACE = 555;
  public static final Integer CONTACTS_REQUEST_CODE = 53467;
  public static final Integer REQUEST_UPDATE_PLACE_TAB = 557;
  /**
   * The id a place has until it is saved, the one CreatePlaceActivity gives a new place.
   */
  public static final Long DEFAULT_PLACE_ID = -5L;
  public static final Integer PEOPLE_TAB = 1;
  public static final Integer MAP_TAB = 0;
  public static final Integer PLACES_TAB = 2;
  public static final Integer CHAT_TAB = 3;
  /**
   * This field is not final, so an assignment changes the value every reader sees. It starts as
   * CHAT_TAB (3).
   */
  public static Integer settingsTab = CHAT_TAB;
  public static Integer retryLimit = 20;
  public static final Integer DEFAULT_STATUS = PLACES_TAB;
  /**
   * Both lists are mutable ArrayLists; final fixes only the reference, not the contents.
   */
  public static final ArrayList<String> LIFETIME_IDS = new LifetimeProductIds();
  public static final ArrayList<String> SUBSCRIPTION_IDS = new SubscriptionProductIds();


}
