/*
 * Shows a fixed privacy policy screen built from 25 text views. The layout is inflated and each
 * view is bound to a field in onCreateView, and onViewCreated then fills them with hard-coded
 * strings. The strings come as alternating header and body pairs after a title, an update line and
 * an introduction. Nothing is read from arguments, resources or saved state, so the screen looks
 * the same each time it opens. The text views must be bound before any text is set, which the
 * fragment lifecycle ensures by calling onCreateView before onViewCreated.
 */
package com.app.mymanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.mymanager.R;

/**
 * Holds no data of its own beyond view references. All content is set in onViewCreated, so
 * rebuilding the view after a configuration change simply rebinds the views and sets the same text
 * again.
 */
public class PrivacyPolicyFragment extends Fragment {

    /**
     * Public references kept between the two lifecycle callbacks, one per text view in the layout.
     * Except for the first three, they come in header/body pairs in the order the sections appear
     * on screen. Adding a policy section means adding a field pair here, a findViewById pair in
     * onCreateView and a setText pair in onViewCreated, kept in the same order.
     */
    public TextView titleView, dateUpdatedView, policyIntroView, infoSuppliedHeaderView, infoSuppliedBodyView,
            autoTrackedHeaderView, autoTrackedBodyView, thirdPartyLinksHeaderView, thirdPartyLinksBodyView,
            sharingHeaderView, sharingBodyView, accessUpdateHeaderView, accessUpdateBodyView,
            storageBackupHeaderView, storageBackupBodyView, securityHeaderView, securityBodyView,
            revocationHeaderView, revocationBodyView, updatesHeaderView, updatesBodyView,
            grievanceHeaderView, grievanceBodyView, disclaimerHeaderView, disclaimerBodyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching (attachToRoot false), since the fragment manager adds the
        // returned view to the container itself. Attaching here as well would add the view twice.
        View rootView = inflater.inflate(R.layout.mm_fragment_privacy_policy, container, false);

        // The ids run tv_1 to tv_25 in field order: tv_1 to tv_3 are the title, update line and
        // introduction, and each later even/odd id pair is one header and its body. If any id is
        // missing from the layout, findViewById returns null and the matching setText call in
        // onViewCreated throws a NullPointerException.
        titleView = rootView.findViewById(R.id.tv_1);
        dateUpdatedView = rootView.findViewById(R.id.tv_2);
        policyIntroView = rootView.findViewById(R.id.tv_3);
        // From here on, every even id is a section header and the next odd id is its body, so
        // tv_4/tv_5 form the first section and tv_24/tv_25 the last.
        infoSuppliedHeaderView = rootView.findViewById(R.id.tv_4);
        infoSuppliedBodyView = rootView.findViewById(R.id.tv_5);
        autoTrackedHeaderView = rootView.findViewById(R.id.tv_6);
        autoTrackedBodyView = rootView.findViewById(R.id.tv_7);
        thirdPartyLinksHeaderView = rootView.findViewById(R.id.tv_8);
        thirdPartyLinksBodyView = rootView.findViewById(R.id.tv_9);
        sharingHeaderView = rootView.findViewById(R.id.tv_10);
        sharingBodyView = rootView.findViewById(R.id.tv_11);
        accessUpdateHeaderView = rootView.findViewById(R.id.tv_12);
        accessUpdateBodyView = rootView.findViewById(R.id.tv_13);
        storageBackupHeaderView = rootView.findViewById(R.id.tv_14);
        storageBackupBodyView = rootView.findViewById(R.id.tv_15);
        securityHeaderView = rootView.findViewById(R.id.tv_16);
        securityBodyView = rootView.findViewById(R.id.tv_17);
        revocationHeaderView = rootView.findViewById(R.id.tv_18);
        revocationBodyView = rootView.findViewById(R.id.tv_19);
        updatesHeaderView = rootView.findViewById(R.id.tv_20);
        updatesBodyView = rootView.findViewById(R.id.tv_21);
        grievanceHeaderView = rootView.findViewById(R.id.tv_22);
        grievanceBodyView = rootView.findViewById(R.id.tv_23);
        disclaimerHeaderView = rootView.findViewById(R.id.tv_24);
        // Last binding. tv_25 is the highest id, so the layout needs at least these 25 text views
        // with matching ids.
        disclaimerBodyView = rootView.findViewById(R.id.tv_25);

        // The returned root is what Android later passes to onViewCreated as view. All fields
        // above are already bound by then, which the text assignments depend on.
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Text is assigned here rather than in onCreateView. The views are bound by now, and all
        // text is set in one place after the hierarchy exists.
        titleView.setText("Privacy Policy | My Manager");
        // Set as a literal string, including the brackets. Changing the policy date means editing
        // this literal, since nothing computes it.
        dateUpdatedView.setText("Date Updated: [2 Dec 2020]");
        // The introduction is four paragraphs joined with newline characters, each ending in one.
        // A TextView renders these as line breaks, so the last paragraph leaves a trailing empty
        // line under the text.
        policyIntroView.setText("This privacy policy (“Policy”) explains our policy regarding the collection, use, disclosure and transfer of your information by My Manager or any of its  affiliate(s) (“we” or “us” or “our”), which operates the website http://www.ledgerbook.example/  (\"Site\"), “MyManager App” (the “App”) available on Google Play Store, iOS and other similar platforms and other services including but not limited to recording credit/payment, communicating dues/balances via the site and application, any mobile or internet connected device or otherwise (collectively the \"MyManager App Service\"). This Policy forms part and parcel of the Terms of Use for the My Manager App Services. Capitalized terms which have been used here but are undefined shall have the same meaning as attributed to them in the Terms of Use. Users (as defined hereinafter) are requested to read this Policy in conjunction with the Terms of Use.\n" +
                "The App (i) provides an online digital ledger book / record book wherein the Users, can record their ledger entries with their respective customers using Account Manager Service and (ii) Users can manage their income / expenses using Expense Manager Service and (iii) also Users can manage their personal task using Personal Manager Service. There may be increased in number of services in the future based on user’s recommendations.\n" +
                "As we update, improve and expand the My Manager App Service, this Policy may change, so please refer back to it periodically. By accessing the Site, App or otherwise using the My Manager App Services, you consent to the collection, storage, and use of the personal information you provide (including any changes thereto as provided by you) for any of the services that we offer.\n" +
                "We respect the privacy of the users of the My Manager App Services (“Users” or “you”) and are committed to reasonably protect it in all respects. The information about the User as collected by us is: (a) information supplied by Users and (b) information automatically tracked while using a mobile device having My Manager App Services enabled (collectively referred to as “Information”). By using My Manager App Services, you agree to this Policy. If you do not agree with any term in this Policy, please do not use / avail of the My Manager App Services.\n");

        // First section header. Its body is the next view set below.
        infoSuppliedHeaderView.setText("Information supplied by users");

        // The longest body: seven newline-terminated paragraphs built by string concatenation.
        // They cover registration details, contact list upload, installed-app inventory, use of
        // information, public content, declining to submit, and later contact. The compiler folds
        // the concatenation of literals into one constant, so splitting it over lines costs
        // nothing at run time.
        infoSuppliedBodyView.setText("To avail certain Services on the My Manager App, Users are required to provide certain personal information for the registration process which may include: a) their name, b) email address, c) phone number, d) business entity information, (e) account number of the Users, (f) KYC details and any other such information as required. The Information as supplied by the Users enables us to provide the Services and improve the My Manager App Services and provide you the most user-friendly experience. In some cases / provision of certain service(s) or utility(ies), we may require your contact address as well. Further, upon downloading the App, Users are requested to share access to their contact list (as stored on their mobile device on which the App is downloaded), so as to enable the User to share payment/credit updates with his customers (who might be or might not be Users). This contact list of the User is uploaded to https://(temp.)api.ledgerbook.example, for the purposes of improving and enhancing the User experience of the App. In an attempt to improve our Services, we may, from time to time, collect any information (other than what is mentioned above) from Users through App / Site. You may be assured that we do not share this data with any third party except in accordance with the terms of this Policy.\n" +
                "We may access a user's inventory of installed apps and treat this data as personal or sensitive data subject to this Policy, secure transmission, and prominent disclosure requirements of User.\n" +
                "All Information is service dependent and we may use the Information to provide the Services, maintain, protect, and improve the My Manager App Services, and for developing new services.\n" +
                "We may also use your email address and phone number without further consent for marketing, non-marketing or administrative purposes (such as notifying you of major changes, for customer service purposes, providing information about updates to My Manager App Services, billing, etc.).\n" +
                "Any Information provided by you will not be considered as personal information if it is freely available and/or accessible in the public domain or is not deemed as a personal information under the applicable law. Further, any reviews, comments, messages, blogs posted/uploaded/conveyed/communicated by Users on the public sections of the Site or an application store (like the App Store or Play Store) becomes published content and is not considered as personal information which is subject to this Policy.\n" +
                "In case you choose to decline to submit Information on the My Manager App/Site, we may not be able to provide certain services on the App/Site to you. We will make reasonable efforts to notify you of the same at the appropriate time. In any case, we will not be liable and or responsible for the denial of certain services to you for due to not receiving necessary Information from you.\n" +
                "When you register with the My Manager App Services, we may (at our discretion) contact you from time to time about updation of your Information.\n");

        // Header for the section on information gathered while the app or site is in use.
        autoTrackedHeaderView.setText("Information automatically tracked while using the App or Site");

        // Five newline-terminated paragraphs, each starting with a label followed by a colon:
        // credit/payment records, customer information, demographic data, log files and cookies.
        // The labels are plain text, not styled spans, so they show in the same font as the rest.
        autoTrackedBodyView.setText("Credit/Payment Records: We store all your credit/payment records in a user’s device only.\n" +
                "Customer Information: We store the contact information of your customers. We also keep a log of all the credit/payment related communication to the customers.\n" +
                "Demographic and Related Information: We may reference other sources of demographic and other information in order to provide you with more targeted communications and promotions. We use Google Analytics, among others, to track the User behaviour on Site.\n" +
                "Log File Information: Our Servers automatically collect limited Information about your device's connection to the internet, including your IP address, when you visit our Site or use the App. We automatically receive and log Information from the App and/or your browser including but not limited to IP address, your device or computer's name, and your operating system, We may also collect log Information from your device, including but not limited to your location, IP address, your device's name, device's serial number or unique identification number (e.g. UDID on your iOS device, Android ID or ADID on your Android Device), your device operating system, browser type and version, CPU speed, and connection speed etc.\n" +
                "Cookies: To improve the responsiveness of the Site for our Users, we may use \"cookies\", or similar electronic tools to collect information to assign each visitor a unique, random number as a User Identification (User ID) to understand the User's individual interests using the identified computer. By continuing to visit the App/Site, you are agreeing to the use of cookies and similar technologies for the purposes we describe in this Policy. If you prefer not to receive cookies or web beacons, then you should stop using Services, or consult your browsing and third party cookie settings. We use cookies and other technologies for analysing and optimising our websites as well as for marketing purposes. Our partners may also assign their own cookies to your browser, a process that we do not control.\n");

        // Header for the third-party links section.
        thirdPartyLinksHeaderView.setText("Link to third party sites/ad-servers");

        // A single paragraph with no trailing newline, so unlike the bodies above it ends without
        // an empty line.
        thirdPartyLinksBodyView.setText("The Site may include links to other websites such as advertisers, blogs, content sponsorships, vendor services, social networks, etc. Such websites are governed by their respective privacy policies, which are beyond our control. Once you leave our servers (you can tell where you are by checking the URL in the location bar on your browser), use of any information you provide is governed by the privacy policy of the operator of the site you are visiting and we make no representation or warranty on  how your information is stored or used on third-party servers. That policy may differ from ours. If you can't find the privacy policy of any of these sites via a link from the website's homepage, you should contact the website directly for more information.");

        // Header for the information sharing section.
        sharingHeaderView.setText("Information sharing");

        // Four newline-terminated paragraphs: sharing with affiliates and providers, consent to
        // SMS, contacts, location and KYC access, disclosure required by law, and storage in other
        // countries. Escaped quotes are not needed here since the text uses only plain
        // apostrophes.
        sharingBodyView.setText("The Information (including personal information) collected may be shared with our affiliates, and group companies to the extent required for our internal business and/or administrative purposes and/or general corporate operations and to any third party service providers including marketing partners, and the User hereby consents to the same. We will take reasonable steps to ensure that these third-party service providers are obligated to protect your personal information and are also subject to appropriate confidentiality/non-disclosure obligations and they comply with the applicable provisions of the data protection laws. These entities, with whom we share the Information, may market to you as a result of such sharing unless you explicitly opt-out. \n" +
                "The User explicitly consents that we may have access to your SMS, contacts in your directory, location and device information and we may request you to provide your PAN and Know-Your-Customer (KYC) details to check your eligibility for certain products/services including but not limited to credit and payment products, etc., to enhance your experience and provide you access to the services being offered by us, our affiliates or other third party service providers (including lenders).\n" +
                "Further, the User also consents to sharing of Information (including sensitive personal information) when it is requested or required by law or by any court or governmental agency or authority to disclose, for the purpose of verification of identity, or for the prevention, detection, investigation including cyber incidents, or for prosecution and punishment of offences. These disclosures are made in good faith and belief that such disclosure is reasonably necessary for enforcing the Terms of Use or for complying with the applicable laws and regulations. No personal information of an individual User such as name, phone number, email address, spends data, card details etc. would be shared with any other User and/or third party unless explicitly approved by the concerned individual User himself/herself. We may also present information related to credit records, User spends, patterns and User data tracked by us only in the form of aggregated statistics on data such as overall app usage by date, time, balances, etc. within our App/Site or to our partners.\n" +
                "By using the My Manager App Services and providing information to us, Users agree and consent to the disclosure, transfer, storage, and processing of the personal information (including the sensitive personal information) by us in India and / or in other countries to its affiliates, group companies and third parties. While our primary motive is to protect the disclosure of personal information (except in accordance with the provisions of this Policy) of Users, Users may note that countries where their Information may be stored, may not have data protection laws similar to the countries where they are located.\n");

        // Header for the section on accessing and correcting personal information.
        accessUpdateHeaderView.setText("Accessing and updating personal information");

        // One paragraph without a trailing newline, covering access and correction requests and
        // residual backup copies after deletion.
        accessUpdateBodyView.setText("When Users use the Site (or any of its sub sites) / App, we make good faith efforts to provide Users, as and when requested by Users, with access to their Information and shall further ensure that any personal information or sensitive personal data or other Information found to be inaccurate or deficient shall be corrected or amended as feasible, subject to any requirement for such personal Information or sensitive personal data or Information to be retained by law or for legitimate business purposes. We ask individual Users to identify themselves and the Information requested to be accessed, corrected or removed before processing such requests, and we may decline to process requests that are unreasonably repetitive or systematic, require disproportionate technical effort, jeopardize the privacy of others, or would be extremely impractical (for instance, requests concerning Information residing on backup tapes), or for which access is not otherwise required. In any case, where we provide Information access and correction, we perform this service free of charge, except if doing so would require a disproportionate effort. Because of the way we maintain certain services, after you delete your Information, residual copies may take a period of time before they are deleted from our active servers and may remain in our backup systems.");

        // Header for the storage and backup section.
        storageBackupHeaderView.setText("Information storage and backup");

        // Two newline-terminated paragraphs: the first on cloud backup and aggregated insights,
        // the second on how long records are kept.
        storageBackupBodyView.setText("From time to time, we may take backup of your data on My Manager App on our cloud database in the future. This is done for the purpose of enabling Users to get their data back in case their phone's data becomes unusable, or phone gets lost, or the User moves to a new phone device. We also use this backup to provide useful insights and information related to their spends such as weekly spends in a month, insights related to spend behaviour, etc., and to provide information related to User spends, patterns and User data in the form of aggregated and anonymized statistics on data such as User spends by category, date, time, bank balances, etc.\n" +
                "We shall keep User’s Information in our records till the period of time where we can potentially offer the My Manager App Services to the Users. After such period of time where My Manager App Services are no more relevant to a User, we remove all the Information pertaining to a particular User from our records. \n");

        // Header for the information security section.
        securityHeaderView.setText("Information security");

        // Four paragraphs. The first three end in a newline and the fourth, on breach
        // notification, does not, so no empty line follows the last one.
        securityBodyView.setText("We take appropriate security measures to protect against unauthorized access to or alteration, disclosure or destruction of data including accidental or intentional manipulation, loss from access by unauthorised parties. These include internal reviews of our data collection, storage and processing practices and security measures, including appropriate encryption and physical security measures to guard against unauthorized access to systems where we store personal data. All Information gathered on the My Manager App is securely stored within the controlled database inside user’s device for now, in future it may go to the our cloud/server. Access to the servers is password-protected and is strictly limited.\n" +
                "Our security measures are regularly reviewed and updated to reflect technological developments. Regardless of where your personal information is transferred or stored, we take all steps reasonably necessary to ensure that personal information is kept secure, however, please understand that no transmission of data over the internet or any other public network can be guaranteed to be 100% (one hundred percent) secure.  \n" +
                "We seek to ensure compliance with the requirements of the applicable data protection laws to ensure the protection and preservation of the User’s privacy and personal Information. We have physical, electronic, and procedural safeguards that comply with the laws prevalent in specific jurisdiction to protect User’s Personal Information. By accepting the terms of this Policy, you agree that the standards and practices being implemented by us, are reasonable and sufficient for the protection of your personal information.\n" +
                "We will contact you regarding any breach of the security, confidentiality, or integrity of your unencrypted electronically stored Personal Information to you via email or any other feasible manner in the most expedient time possible and without unreasonable delay, insofar as consistent with the legitimate needs of law enforcement and will undertake all measures necessary to determine the scope of the breach and restore the reasonable integrity of the data system.");

        // Header for the revocation of consent section.
        revocationHeaderView.setText("Revocation of consent");

        // One paragraph with no newline.
        revocationBodyView.setText("A User can revoke his consent to the processing of his personal information at any time with effect for the future. Please note that withdrawing consent does not affect our right to continue to collect, use and disclose personal information where such collection, use and disclose without consent is permitted or required under applicable laws.");

        // Header for the section on policy changes.
        updatesHeaderView.setText("Updates/Changes");

        // One paragraph with no newline, stating that changes take effect when posted.
        updatesBodyView.setText("We may alter our Policy from time to time to incorporate necessary changes in technology, applicable law or any other variant. In any case, we reserve the right to change (at any point of time) the terms of this Policy or the Terms of Use. Any changes we make will be effective immediately on notice, which we may give by posting the new policy on the Site. Your use of the My Manager App Services after such notice will be deemed acceptance of such changes. We may also make reasonable efforts to inform you via electronic mail. In any case, you are advised to review this Policy periodically on the Site to ensure that you are aware of the latest version.");

        // Header for the grievance contact section.
        grievanceHeaderView.setText("Questions/Grievance Redressal");

        // One sentence pointing to a contact mailbox. It is plain text, so the address is not made
        // clickable unless the layout sets autoLink on tv_23.
        grievanceBodyView.setText("In the event you have any grievance relating to the processing of Information provided by you, you may contact our Grievance Officer at contact@ledgerbook.example.");

        // Header for the final section.
        disclaimerHeaderView.setText("Disclaimer");

        // Last body, one paragraph ending in a newline. It completes the header/body pairs, and
        // every one of the 25 bound views has now received text.
        disclaimerBodyView.setText("In case any personal information is shared by you with us, which is not requested by us during registration, (whether mandatorily or optionally), we will not be liable for any information security breach or disclosure in relation to such information. If you have any questions regarding this Policy or the protection of your personal information, please contact our data protection officer/grievance officer.\n");
    }
}
