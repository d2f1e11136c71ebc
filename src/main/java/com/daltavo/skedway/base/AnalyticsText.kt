/*
 * Lists analytics event labels, one enum constant per tracked user action, each carrying a
 * readable text. Constants are grouped by screen: home, products, reservations, booking by map and
 * list, boarding pass, QR code and working groups. Camel-case entries then follow for home cards,
 * the bookings tab, QR code center, QR code booking, utilities and catalog.
 */
package com.daltavo.skedway.base

/**
 * text is the human-readable label; the constant's name and ordinal are separate, and the ordinal
 * shifts if entries are reordered or inserted.
 */
enum class AnalyticsText(val text: String) {
    /**
     * The first two entries sit outside any screen group.
     */
    RATE_BUTTON_CLICKED("Rate button clicked"),
    PRIVACY_POLICY_BUTTON_CLICKED("Privacy policy button clicked"),

    //Home
    HOME_PRODUCTS_BUTTON_CLICKED("Home products button clicked"),
    HOME_SCHEDULING_CARD_CLICKED("Home scheduling card clicked"),
    HOME_SCHEDULING_MAP_CLICKED("Home scheduling map clicked"),
    HOME_CHECK_IN_BUTTON_CLICKED("Home check-in button clicked"),
    /**
     * Check-out has two events: the button press and the later confirmation.
     */
    HOME_CHECK_OUT_BUTTON_CLICKED("Home check-out button clicked"),
    HOME_CHECK_OUT_CONFIRMATION_CLICKED("Home check-out confirmation clicked"),
    HOME_MAXBOARD_CARD_CLICKED("Home maxboard card clicked"),
    HOME_SCHEDULING_LIST_REFRESHED("Home scheduling list refreshed"),
    HOME_ID_DIGITAL_CLICKED("Home id digital clicked"),
    HOME_FORM_CONFIRM_CLICKED("Home form confirm clicked"),
    /**
     * Form confirm and finish are logged as separate steps.
     */
    HOME_FORM_FINISH_CLICKED("Home form finish clicked"),

    //Product
    PRODUCT_NEARBY_BOOKING_CLICKED("Product nearby booking clicked"),
    PRODUCT_INFO_CLICKED("Product info clicked"),
    PRODUCT_LOCKER_CLICKED("Product locker clicked"),
    PRODUCT_HEALTH_STATEMENT_CLICKED("Product health statement clicked"),
    PRODUCT_PRINTER_CLICKED("Product printer clicked"),
    PRODUCT_WORKING_GROUPS_CLICKED("Product working groups clicked"),

    //Reservations
    RESERVATIONS_SEARCH_CLICKED("Reservations search clicked"),

    //Booking
    BOOKING_DATE_CLICKED("Booking date clicked"),
    /**
     * Booking date and time are logged as clicks, while site through period choices are logged as
     * selections.
     */
    BOOKING_TIME_CLICKED("Booking time clicked"),
    BOOKING_SITE_SELECTED("Booking site selected"),
    BOOKING_BUILDING_SELECTED("Booking building selected"),
    BOOKING_FLOOR_SELECTED("Booking floor selected"),
    BOOKING_PERIOD_SELECTED("Booking period selected"),
    /**
     * All-day and custom periods are separate events alongside the generic period selection.
     */
    BOOKING_ALL_DAY_PERIOD_SELECTED("Booking all day period selected"),
    BOOKING_CUSTOM_PERIOD_SELECTED("Booking custom period selected"),
    BOOKING_ATTENDEES_CHIP_CLICKED("Booking attendees chip clicked"),
    BOOKING_MAP_BUTTON_CLICKED("Booking map button clicked"),
    BOOKING_LIST_BUTTON_CLICKED("Booking list button clicked"),

    //Smart booking
    SMART_BOOKING_BOOK_NOW_BUTTON_CLICKED("Smart Booking book now button clicked"),
    /**
     * The two smart booking buttons are logged separately.
     */
    SMART_BOOKING_CUSTOMIZE_BUTTON_CLICKED("Smart Booking customize button clicked"),

    /**
     * By-map labels carry the tag Booking(by map) and by-list ones Booking(by list), so events
     * from the two views stay apart.
     */
    BOOKING_BY_MAP_CAPACITY_FILTER_CHIP_SELECTED("Booking(by map) capacity filter chip selected"),
    BOOKING_BY_MAP_FLOOR_SELECTED("Booking(by map) floor selected"),
    BOOKING_BY_MAP_WITH_OUTLOOK_CLICKED("Booking(by map) with outlook button clicked"),


    BOOKING_BY_LIST_SPACE_SEARCHED("Booking(by list) space searched"),
    BOOKING_BY_LIST_AMENITIES_FILTER_CLICKED("Booking(by list) amenities filter clicked"),
    BOOKING_BY_LIST_CAPACITY_FILTER_CHIP_SELECTED("Booking(by list) capacity filter chip selected"),
    BOOKING_BY_LIST_ORDER_BY_CHIP_SELECTED("Booking(by list) order by chip selected"),
    BOOKING_BY_LIST_SPACE_SELECTED("Booking(by list) space selected"),
    BOOKING_BY_LIST_SPACE_INFO_CLICKED("Booking(by list) space info clicked"),
    BOOKING_BY_LIST_WITH_OUTLOOK_CLICKED("Booking(by list) with outlook button clicked"),

    /**
     * The entries from here to the book button carry no map or list tag.
     */
    BOOKING_INSERTED_SUBJECT("Booking inserted subject"),
    BOOKING_INSERTED_DETAILS("Booking inserted details"),
    BOOKING_LINK_ACTIVATED("Booking link activated"),
    BOOKING_PRIVACY_ACTIVATED("Booking privacy activated"),
    BOOKING_ADDRESS_CLICKED("Booking address clicked"),
    BOOKING_AMENITY_CLICKED("Booking amenity clicked"),
    BOOKING_BOOK_BUTTON_CLICKED("Booking book button clicked"),


    //Boarding Pass
    BOARDING_PASS_QR_CODE_EXPANDED("Boarding Pass - QR Code expanded"),
    BOARDING_PASS_ATTENDEES_BUTTON_CLICKED("Boarding Pass - Attendees button clicked"),
    BOARDING_PASS_MAP_BUTTON_CLICKED("Boarding Pass - Map button clicked"),
    BOARDING_PASS_ADDRESS_CLICKED("Boarding Pass - Address clicked"),
    BOARDING_PASS_AMENITIES_BUTTON_CLICKED("Boarding Pass - Amenities button clicked"),
    BOARDING_PASS_CANCEL_BUTTON_CLICKED("Boarding Pass - Cancel button clicked"),
    /**
     * Cancel has a click event and a separate confirmation event.
     */
    BOARDING_PASS_CANCEL_BUTTON_CONFIRMED("Boarding Pass - Cancel button confirmed"),

    //Qr Code
    QR_CODE_BOOK_NOW_BUTTON_CLICKED("Qr Code - Book now button clicked"),
    QR_CODE_CHECK_IN_BUTTON_CLICKED("Qr Code - Check-in button clicked"),
    /**
     * Check-in outcome is logged as accepted or rejected, separate from the button click.
     */
    QR_CODE_CHECK_IN_ACCEPTED("Qr Code - Check-in accepted"),
    QR_CODE_CHECK_IN_REJECTED("Qr Code - Check-in rejected"),
    QR_CODE_FREE_TIME_CARD_CLICKED("Qr Code - Free time card clicked"),
    QR_CODE_DETAILS_BUTTON_CLICKED("Qr Code - Details button clicked"),
    QR_CODE_REPORT_PROBLEM_BUTTON_CLICKED("Qr Code - Report problem button clicked"),


    //Working Groups
    WORKING_GROUPS_FIRST_GROUP_BUTTON_CLICKED("Working groups - First group button clicked"),
    WORKING_GROUPS_MAIN_NEW_GROUP_BUTTON_CLICKED("Working groups - New group button clicked"),
    WORKING_GROUPS_LIST_GROUPS_BUTTON_CLICKED("Working groups - List groups button clicked"),
    WORKING_GROUPS_BOOK_DESK_BUTTON_CLICKED("Working groups - Book Desk button clicked"),
    WORKING_GROUPS_BOOK_ROOM_BUTTON_CLICKED("Working groups - Book room button clicked"),
    WORKING_GROUPS_GROUP_ITEM_CLICKED("Working groups - Group item clicked"),
    WORKING_GROUPS_LIST_REORDER("Working groups - List reorder"),
    WORKING_GROUPS_LIST_DELETE("Working groups - List delete"),
    /**
     * Delete is logged twice in the flow: the list delete action and its confirmation.
     */
    WORKING_GROUPS_LIST_CONFIRM_DELETE_BUTTON_CLICKED("Working groups - List confirm delete button clicked"),


    /**
     * Saving and updating a group are distinct events.
     */
    WORKING_GROUPS_SAVE_GROUP_CLICKED("Working groups - save group button clicked"),
    WORKING_GROUPS_UPDATE_GROUP_CLICKED("Working groups - update group button clicked"),

    /**
     * From here on constants use camel case, and their labels are full sentences naming the
     * screen.
     */
    ProfilePictureWasTapped("Profile picture was tapped from Home"),
    DigitalIdWasTapped("Digital ID was tapped from Home"),
    CarouselBaseBookingStarted("Booking started via carousel on Home"),
    InProgressBookingCardClicked("Clicked on the in-progress booking card on Home"),
    OfficeColleaguesColleagueClicked("Clicked on the colleagues card on Home"),
    CreateNewGroupClickedHomeCard("Clicked on the create new group button in office colleagues card on Home"),
    SuggestionShortcutClicked("Clicked on the booking suggestion shortcut on Home"),
    BoardPostsClick("Click on Board Post on Home"),

    /**
     * Bookings tab events cover opening the tab, its history, open items and filtering.
     */
    BookingsScreenAccessed("Accessed the Bookings tab"),
    BookingsHistoryAccessed("Accessed the History in Bookings"),
    OpenItemsAccessed("Accessed the Open Items screen in Bookings"),
    FilterAppliedInBookings("Applied a filter on the Bookings screen"),

    /**
     * QR code center entries are separate from the earlier QR_CODE_ group and have different
     * labels.
     */
    QrCodeCenterAccessed("Accessed the QR Code Center tab"),
    QrCodeCenterCheckInCompleted("Completed Check-In at QR Code Center"),
    QrCodeCenterCheckOutCompleted("Completed Check-Out at QR Code Center"),
    QrCodeCenterInfoClicked("Clicked on the informational element in QR Code Center"),

    /**
     * Renaming a constant changes its name and any valueOf lookup; its text stays whatever is
     * written here.
     */
    AnonymousQrCodeBookingTaked("Taked a anonymous booking via QR Code Booking"),
    QrCodeBookingStarted("Started booking via QR Code Booking"),
    QrCodeBookingDetailsButtonClicked("Clicked on the details button in QR Code Booking"),
    QrCodeBookingIssueReported("Reported an issue in QR Code Booking"),
    QrCodeBookingButtonClicked("Clicked on the booking button in QR Code Booking"),

    /**
     * Utilities entries cover the menu itself plus three items opened from its screen.
     */
    UtilitiesMenuClicked("Clicked on the utilities menu"),
    GoalsClickedInUtilities("Clicked on goals in the utilities screen"),
    FriendsGroupClickedInUtilities("Clicked on friends group in the utilities screen"),
    SearchColleagueClickedInUtilities("Clicked on search colleague in the utilities screen"),

    CatalogBookingStarted("Booking started via catalog"),
    /**
     * AppReview sits apart from RATE_BUTTON_CLICKED at the top, and the two carry different
     * labels.
     */
    AppReview("App review")
}
