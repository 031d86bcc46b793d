/*
 * Shows a fixed, read-only terms-of-use document by inflating one layout and filling 38 of its
 * text views with hard-coded English strings. onCreateView inflates the layout and binds each view
 * to a field by its resource id. The fragment lifecycle then calls onViewCreated with that same
 * view, and it writes a literal into every bound field. The fields are the only state the two
 * callbacks share, so onViewCreated depends on onCreateView having run first for the same view. No
 * input or saved state is read, so the text comes out the same every time the view is built.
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
 * Keeps no data beyond view references, and every displayed string lives in onViewCreated, so
 * changing the wording means editing those literals rather than a resource file. No constructor is
 * declared, so the implicit public no-argument constructor exists, and the framework can use it
 * when it recreates the fragment.
 */
public class TermsAndConditionsFragment extends Fragment {

    /**
     * Each field is public and non-final. It stays null until the first onCreateView and is
     * reassigned on every later one, so after the view is recreated it points at the new view. The
     * first six fields are standalone intro paragraphs, and after them the fields alternate
     * between a heading and its body.
     */
    public TextView titleText;
    public TextView introText;
    public TextView contractText;
    public TextView privacyText;
    public TextView changesText;
    public TextView acceptanceText;
    /**
     * From here on, each section is a heading field followed by its body field, sixteen pairs from
     * servicesHeading through miscText. They map to ids tv_7 to tv_38, with headings on odd ids
     * and bodies on even ids; for example, kycHeading is tv_11 and kycText is tv_12.
     */
    public TextView servicesHeading;
    public TextView servicesText;
    public TextView onboardingHeading;
    public TextView onboardingText;
    public TextView kycHeading;
    public TextView kycText;
    public TextView transactionHeading;
    public TextView transactionText;
    public TextView thirdPartyHeading;
    public TextView thirdPartyText;
    public TextView userResponsibilitiesHeading;
    public TextView userResponsibilitiesText;
    public TextView intellectualPropertyHeading;
    public TextView intellectualPropertyText;
    public TextView terminationHeading;
    public TextView terminationText;
    public TextView disclaimersHeading;
    public TextView disclaimersText;
    public TextView indemnityHeading;
    public TextView indemnityText;
    public TextView consentHeading;
    public TextView consentText;
    public TextView recordsHeading;
    public TextView recordsText;
    public TextView feesHeading;
    public TextView feesText;
    public TextView modificationHeading;
    public TextView modificationText;
    public TextView jurisdictionHeading;
    public TextView jurisdictionText;
    public TextView miscHeading;
    /**
     * Last of the 38 fields; the count must match the 38 lookups in onCreateView, or a field stays
     * null and its setText fails.
     */
    public TextView miscText;

    /**
     * Builds the view for the framework. It only inflates the layout and looks up views, leaving
     * all text to onViewCreated, and that split works because the lifecycle calls this method
     * before onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Inflating with true would return a view that already has a parent, and the
        // framework rejects that when it tries to add it. If container is null, the root element's
        // layout parameters are not resolved against a parent.
        View view = inflater.inflate(R.layout.mm_fragment_terms_and_conditions, container, false);

        // Ids run from tv_1 to tv_38 in the same order the fields are declared, so adding a
        // section means adding ids in both the layout and this block. If the layout lacks one of
        // these ids, findViewById returns null, and the matching setText in onViewCreated throws a
        // NullPointerException.
        titleText = view.findViewById(R.id.tv_1);
        introText = view.findViewById(R.id.tv_2);
        contractText = view.findViewById(R.id.tv_3);
        privacyText = view.findViewById(R.id.tv_4);
        changesText = view.findViewById(R.id.tv_5);
        acceptanceText = view.findViewById(R.id.tv_6);
        // The lookups alternate heading and body from here. Counting services as section 1,
        // section n uses tv_(2n+5) for its heading and tv_(2n+6) for its body: services gives tv_7
        // and tv_8, and section 16 gives tv_37 and tv_38.
        servicesHeading = view.findViewById(R.id.tv_7);
        servicesText = view.findViewById(R.id.tv_8);
        onboardingHeading = view.findViewById(R.id.tv_9);
        onboardingText = view.findViewById(R.id.tv_10);
        kycHeading = view.findViewById(R.id.tv_11);
        kycText = view.findViewById(R.id.tv_12);
        transactionHeading = view.findViewById(R.id.tv_13);
        transactionText = view.findViewById(R.id.tv_14);
        thirdPartyHeading = view.findViewById(R.id.tv_15);
        thirdPartyText = view.findViewById(R.id.tv_16);
        userResponsibilitiesHeading = view.findViewById(R.id.tv_17);
        userResponsibilitiesText = view.findViewById(R.id.tv_18);
        intellectualPropertyHeading = view.findViewById(R.id.tv_19);
        intellectualPropertyText = view.findViewById(R.id.tv_20);
        terminationHeading = view.findViewById(R.id.tv_21);
        terminationText = view.findViewById(R.id.tv_22);
        disclaimersHeading = view.findViewById(R.id.tv_23);
        disclaimersText = view.findViewById(R.id.tv_24);
        indemnityHeading = view.findViewById(R.id.tv_25);
        indemnityText = view.findViewById(R.id.tv_26);
        consentHeading = view.findViewById(R.id.tv_27);
        consentText = view.findViewById(R.id.tv_28);
        recordsHeading = view.findViewById(R.id.tv_29);
        recordsText = view.findViewById(R.id.tv_30);
        feesHeading = view.findViewById(R.id.tv_31);
        feesText = view.findViewById(R.id.tv_32);
        modificationHeading = view.findViewById(R.id.tv_33);
        modificationText = view.findViewById(R.id.tv_34);
        jurisdictionHeading = view.findViewById(R.id.tv_35);
        jurisdictionText = view.findViewById(R.id.tv_36);
        miscHeading = view.findViewById(R.id.tv_37);
        // Final lookup, tv_38, which closes the sixteenth heading/body pair that starts at tv_37.
        miscText = view.findViewById(R.id.tv_38);

        // The returned root is the view the framework later passes to onViewCreated, so that
        // method can use the fields bound here without looking anything up again.
        return view;
    }

    /**
     * Runs after onCreateView returns a non-null view, and again each time the view is recreated,
     * for example when the fragment comes back from the back stack. Every run assigns text to all
     * 38 fields again. The view and savedInstanceState parameters go unused because every view was
     * already bound to a field.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The title's capitals are typed into the literal itself; no text transformation is
        // applied in this class.
        titleText.setText("TERMS AND CONDITIONS OF USE");

        // Intro paragraphs tv_2 to tv_6 are single literals with no line breaks, so each TextView
        // wraps its paragraph as one block. The strings use typographic curly quotes, which
        // compile as intended only if the source file is read with an encoding that supports them,
        // such as UTF-8.
        introText.setText("We (the “Company”) operates a web/mobile application, “MyManager App” (the “App”) available on Google Play Store, iOS and other similar platforms and also operates a website http://www.company.example/  (the “Website”) . The App and the Website shall be together referred to as the “Platform”. These terms and conditions (“Terms”) govern the use of or access to the Platform and the Services (as defined below).");

        // The age and residence requirements here are display text only; nothing in this class
        // checks the user's age, residence or authority.
        contractText.setText("These Terms constitute a binding and enforceable legal contract between the Company and a User (as defined below) or any end user of the Services (collectively, “you”). You represent and warrant that you (a) have full legal capacity and authority to agree and bind yourself to these Terms, (b) are 18 (eighteen) years of age or older, and (c) are an Indian resident. If you represent an entity, organization, or any other legal person, you confirm and represent that you have the necessary power and authority to bind such entity, organization, or legal person to these Terms. ");

        // No link handling is set up on any view in this class, so web addresses and email
        // addresses in these strings show as plain text unless the layout itself turns on
        // auto-linking.
        privacyText.setText("These Terms also include our privacy policy, available at (“Privacy Policy”) and any internal guidelines, supplementary terms, policies, or disclaimers made available or issued by us from time to time. By continuing to access or use the Platform, or any Service on the Platform, you signify your acceptance of the Terms. Further, you understand that the Platform is intended for the use of Indian residents only and by your continuing access and/use of the Platform shall be construed as a deemed declaration that you are an Indian resident.");

        // Says updated terms will be posted, but in this code the displayed terms change only when
        // these literals are edited and rebuilt, since nothing is loaded at run time.
        changesText.setText("The Company reserves the right to make changes to these Terms by posting the new/updated version and your continued use and/or non-deletion of the Platform shall indicate your agreement to such changes. Accordingly, we encourage you to kindly continue to review the Terms whenever accessing or using the Platform so as to be abreast with the changes that we may be carrying out to these Terms.");

        // Acceptance is described only in text. This fragment has no accept control or callback,
        // so it records no agreement.
        acceptanceText.setText("By using the Services, you agree that you have read, understood, and are bound by these Terms, and that you comply with the requirements listed herein. If you do not agree to all of these Terms or comply with the requirements herein, please do not access the Platform or use the Services.");

        // Every heading uses the same format: a bullet character, a tab escape, then the title in
        // capitals, with the tab giving the gap after the bullet. Some heading literals end with a
        // trailing space, which changes only the string itself.
        servicesHeading.setText("•\t SERVICES ");

        // Names five services inline as (i) to (v) in one paragraph, so they appear as a single
        // wrapped block rather than on separate lines.
        servicesText.setText("The App (i) provides an online digital ledger book / record book wherein the Users, can record their ledger entries with their respective customers using Account Manager Service and (ii) Users can manage their income / expenses using Expense Manager Service and (iii) Users can manage their future work on time using Remind Me Service and  (iv) Users can manage their personal task using Schedule Manager Service and (v) also Users can store their personal data using Note Manager Service. There may be increased in number of services in the future based on user’s recommendations.");

        // Heading at tv_9, paired with onboardingText at tv_10. Keep each heading next to its body
        // in both the layout and this method so the sections read in order.
        onboardingHeading.setText("•\t ON-BOARDING");

        // Numbered bodies join one literal per clause with +. Since every part is a constant, the
        // compiler folds them into one string at compile time. Each clause ends in "\n", so
        // clauses 1 to 4 appear on separate lines, and the last "\n" leaves an empty line after
        // clause 4.
        onboardingText.setText("1.	To avail the Services, a User would be required to create a profile/sign-up on the Platform (“Profile”) using his/her email ID and phone number among other details. In addition to setting up username and password to create the Profile, the User will be required to furnish certain details, including but not limited to phone numbers and details of its customers and businesses. The User warrants that all information furnished in connection with its Profile is and shall remain accurate and true in all respects. The User further agrees and undertakes to promptly update its details on the Platform in the event of any change or modification of such details.\n" +
                "2.	The User is solely responsible for maintaining the security and confidentiality of its username and password and agrees to immediately notify the Company in writing at contact@company.example of any disclosure or unauthorized use of its Profile or any other breach of security with respect to its Profile.\n" +
                "3.	The User expressly agrees to be liable and accountable for all activities that take place through its Profile in furtherance of the use of Service or otherwise. The Company expressly excludes any liability for any unauthorized access to a User’s Profile.  \n" +
                "4.	The User agrees to receive communications from the Company regarding: (i) information relating to transactions recorded on the Platform; (ii) requests for payment; (iii) information about the Company and the Services; (iv) promotional offers and services from the Company and its third party partners, and (v) any other matter in relation to the Services. \n");

        kycHeading.setText("•\t KNOW YOUR CUSTOMER POLICY");

        // Five numbered clauses, each ending in "\n". The KYC and Top-Up documents are named only
        // in text; this fragment neither requests nor uploads any document.
        kycText.setText("1.	The Company may require Users to upload certain information and documents that may be necessary to ascertain their eligibility to use certain features of the Services including but not limited to their identification documents (“KYC Documents”).\n" +
                "2.	The User hereby authorizes the Company and any third-party service provider it may engage with or interact with in connection with using the Platform to process KYC Documents and ascertain the User’s eligibility. Any processing undertaken by the Company shall be in accordance with its Privacy Policy and these Terms. It is hereby clarified that as far as the permission of the KYC Documents by a third-party service provider is concerned, the same shall be governed by the privacy policy of such third party service provider. \n" +
                "3.	The User agrees that it may be required to submit additional documents as and when required by the Company or any of its third party service providers and if, in such an event, any additional information, data, or documentation is required (collectively, “Top-Up Documents”), the User hereby agrees to share such Top-Up Documents promptly upon request, and further, authorizes the Company to process such Top-Up Documents. \n" +
                "4.	The User agrees and warrants to provide valid, true, complete, and up-to-date KYC Documents and Top-Up Documents. The User further acknowledges that any incorrect or misleading information provided shall constitute a material breach of these Terms, and the User’s access to certain features of the Services may be limited or denied in such event.\n" +
                "5.	The list of the KYC Documents and Top-Up Documents may be provided to the User at the time of creating the Profile/signing-up or at a later stage. \n");

        transactionHeading.setText("•\t TRANSACTION INFORMATION");

        // Two numbered clauses, with two sub-items inside clause 2, followed by two unnumbered
        // closing paragraphs. Only leading spaces inside the literal indent the sub-items, so a
        // sub-item that wraps continues at the left edge instead of staying indented.
        transactionText.setText("1.	The Users may upload information relating to transactions with their customers or relating to their businesses, including the sale of goods or services, costs, amounts paid and payable, and details of goods and services, on the Platform (such information is referred to as “Transaction Information”). Transaction Information may be exchanged between the Users and their customers through telephonic calls, text message, WhatsApp, email, or other electronic mediums that would depend on the contact details of Users and their customers provided on the Platform.\n" +
                "2.	At the time of creating or uploading the first Transaction Information with respect to their customers, the User shall inform such customers of its use of the Platform to record such Transaction Information and Transaction Information related to future transactions and seek such customer’s express consent in this regard and to:\n" +
                "       1.	The creation of a profile of the customer on the Platform, which will require sharing such customer’s phone number and contact details with the Company;\n" +
                "       2.	receive communications from the Company regarding: (A) information relating to their transactions recorded on the Platform; (B) requests for payment; (C) information about the Company and the Services; (D) promotional offers and services from the Company and its third party partners, and (E) any other matter in relation to the Services. \n" +
                "If such customers fail to provide consent, or withdraw consent, the User shall immediately cease to use the Services in relation to such customers. \n" +
                "The User shall be solely responsible for obtaining such consent from its customers and the Company shall assume that such consent as required is received by the User if the User provides  details of such Transaction Information relating to any of such customers at any time during the use of the Platform.\n");

        thirdPartyHeading.setText("•\t THIRD PARTY SERVICES");

        // Three numbered clauses. The third ends with an email address and then "\n", with no
        // closing period, so the visible text stops at the address.
        thirdPartyText.setText("1.	The Services may include services, content, documents, and information owned by, licensed to, or otherwise made available by a third party (“Third Party Services”) or contain links to Third Party Services. Users understand that Third Party Services are the responsibility of the third party that created or provided it and acknowledge that use of such Third-Party Services is solely at their own risk.\n" +
                "2.	The Company makes no representations and hereby expressly excludes all warranties and liabilities arising out of or pertaining to such Third-Party Services, including their accuracy or completeness. Further, all intellectual property rights in and to Third Party Services are the property of the respective third parties.\n" +
                "3.	The Company enables payments via payment service providers (“PSP”) partners and the User should take care not to share his personal UPI pin or OTP with any third party intentionally or unintentionally. The Company never solicits information such as UPI pin or OTP over a call or otherwise. The Company shall not be liable for any fraud due to the sharing of such details by the User. The providers providing Third Party Services / PSP partners shall not be liable for any fraud due to sharing of such details by the User. If any of such fraudulent transactions occur and where the User shares his debit/credit card or UPI information, the Company may share relevant information of such transaction if the victim approaches the Company via proper channels including customer support number and contact@company.example\n");

        userResponsibilitiesHeading.setText("•\t USER RESPONSIBILITIES");

        // The longest body: eight top-level clauses, with clauses 5 and 7 each followed by seven
        // sub-items indented by leading spaces. Sub-item numbering restarts at 1 inside those
        // clauses before the top level continues at 6 and 8. One sub-item escapes its double
        // quotes with a backslash so they sit inside the Java literal, and they display as
        // straight quotes beside the curly quotes used elsewhere.
        userResponsibilitiesText.setText("1.	The User hereby represents and warrants that all information that is provided by the User through or in relation to the Services is valid, complete, true, and correct on the date of agreeing to these Terms and shall continue to be valid, complete, true, and correct throughout the duration of the User’s use of the Platform. The Company does not accept any responsibility or liability for any loss or damage the User may suffer or incur if any information, documentation, material, or data provided to avail the Services is incorrect, incomplete, inaccurate, or misleading, or if the User fails to disclose any material fact.\n" +
                "2.	The User shall be solely responsible for ensuring compliance with applicable laws and shall be solely liable for any liability that may arise due to a breach of its obligations in this regard.\n" +
                "3.	The User shall extend all cooperation to the Company in its defending of any proceedings that may be initiated against it due to a breach of the User’s obligations or covenants under these Terms. \n" +
                "4.	While the Company uses commercially reasonable efforts to provide Users with a daily backup of their Transaction Information, Users should regularly and independently save, backup, and archive such Transaction Information. \n" +
                "5.	The User shall not use the Services in any manner except as expressly permitted in these Terms. Without limiting the generality of the preceding sentence, the User may not:\n" +
                "       1.	Infringe either directly or indirectly any third-party proprietary rights, including but not limited to copyrights, patents, trademarks, or trade secrets, of any party;\n" +
                "       2.	except as may be provided hereunder, use in any manner including copying, displaying, distributing, modifying, publishing, reproducing, storing, transmitting, posting, translating, creating any derivative works from, or license the Services;\n" +
                "       3.	use the Services to transmit any data or send or upload any material that contains viruses, trojan horses or any other harmful programmes or similar computer code designed to adversely affect the operation of any computer software or hardware;\n" +
                "       4.	use any robot, spider, other automated device, or manual process to monitor or copy the Platform or Services or any portion thereof;\n" +
                "       5.	use the Services in furtherance of / to engage in any activity which may be grossly harmful, harassing, blasphemous, defamatory, obscene, pornographic, pedophilic, libelous, invasive of another's privacy, hateful, or racially, ethnically objectionable, disparaging, relating or encouraging money laundering or gambling, or otherwise unlawful in any manner whatever; or unlawfully threatening or unlawfully harassing including but not limited to \"indecent representation of women\" within the meaning of the Indecent Representation of Women (Prohibition) Act, 1986; \n" +
                "       6.	engage in the systematic retrieval of content from the Platform or Services to create or compile, directly or indirectly, a collection, compilation, database or directory; or\n" +
                "       7.	violate applicable laws in any manner.\n" +
                "6.	Users who are expected to conduct proper research to ensure that the goods and services they send payment links for are in compliance with all applicable laws and we encourage users to cross-check before generating payment link for prohibited content may result in the suspension or removal of user’s account.\n" +
                "7.	The User shall not use the Services for / in furtherance of any sale or supply of prohibited products or services including but not limited to:\n" +
                "       1.	sale of regulated goods;\n" +
                "       2.	sale of counterfeit, replicas and pirated goods and goods infringing any intellectual property rights including pirated recordings or copies of unauthorized copyrighted materials whether in electronic or physical form or any other medium which may not be in existence at present;\n" +
                "       3.	sale of tobacco and cigarettes which includes cigarettes, cigars, chewing tobacco, and related products;\n" +
                "       4.	sale of liquor or any narcotic drugs and psychotropic substances;\n" +
                "       5.	sale / supply of any good or service which may not be in public interest;\n" +
                "       6.	gambling or other prohibited activities; and\n" +
                "       7.	sale / supply of good or service which results in non-compliance of any applicable law.\n" +
                "8.	The User shall be solely responsible for compliance with all the applicable laws including without limitation the Prevention of Money Laundering Act, 2002 and the rules made thereunder. The Company shall not be responsible for any claims or liability or losses that may arise due to non-compliance of the anti-money laundering laws in India.\n");

        // Heading at tv_19 for the section whose body follows at tv_20.
        intellectualPropertyHeading.setText("•\t INTELLECTUAL PROPERTY");

        // Five numbered clauses, each ending in "\n", so the view shows five lines or paragraphs
        // followed by one empty line.
        intellectualPropertyText.setText("1.	All rights, title, and interest in and to the Platform and Services, including all intellectual property rights arising out of the Platform and Services, are owned by or otherwise lawfully licensed by the Company. Subject to compliance with these Terms, the Company grants the User a non-exclusive, non-transferable, non-sub licensable, royalty-free, revocable, and limited licence to use the Platform and Services in accordance with these Terms and its written instructions issued from time to time.\n" +
                "2.	The User should assume that everything the User sees or reads on the Platform is protected under the Indian Copyright Act, 1957 and other intellectual property laws of India and may not be used except with the prior written permission of the Company.\n" +
                "3.	The Company may freely use, copy, disclose, publish, display, distribute without any payment of royalty, acknowledgement, prior consent, or any other form of restriction arising out of the User’s intellectual property rights. \n" +
                "4.	Except as stated in these Terms, nothing in these Terms should be construed as conferring any right in or license to the Company’s or any third party’s intellectual rights.\n" +
                "5.	The contents of this Platform, including but not limited to the text and images herein and their arrangements, unless otherwise noted, are copyright-protected in the whole and every part of this Platform and the same belongs to the Company and may not be used, sold, licensed, copied or reproduced in whole or in part in any manner or form or in or on any media to any person without the prior written consent of the Company.\n");

        // Heading at tv_21. The termination it introduces is only described; this fragment ends no
        // session and no account.
        terminationHeading.setText("•\t TERM AND TERMINATION");

        // Four numbered clauses; the repayment and termination steps they describe happen nowhere
        // in this class.
        terminationText.setText("1.	These Terms shall remain in effect unless terminated in accordance with the terms hereunder.\n" +
                "2.	The Company may terminate a User’s access to or use of the Services, or any portion thereof, immediately and at any point, at its sole discretion, if the User violates or breaches any of its obligations, responsibilities, or covenants under these Terms. \n" +
                "3.	Upon termination these Terms shall terminate, except for those clauses that expressly or are intended to survive termination or expiry.\n" +
                "4.	Notwithstanding anything to the contrary contained in the Terms, upon termination of a User’s access to or use of the Services, all amounts or outstanding monies due by you in relation to your use of or access to the Services shall become immediately payable.\n");

        // Heading at tv_23, paired with the disclaimers body at tv_24.
        disclaimersHeading.setText("•\t DISCLAIMERS AND WARRANTIES");

        // Eight numbered clauses, with three indented sub-items under clause 6. The visible
        // numbering therefore runs 1 to 6, then 1 to 3, then 7 and 8, and only the indentation
        // separates the two levels.
        disclaimersText.setText("1.	The use of the Services is at your sole risk.\n" +
                "2.	You acknowledge and agree that the Company is not engaged in the provision, grant, or disbursement of any financial product. The Company is not and will not be responsible for any claim or for any damages suffered, whether by the Users, the customers of the Users or any other person or party, that are related, directly or indirectly, to or arise out of the same including any payments made by the User or by the customers of the User using the payment link generated using the Platform. The User further agrees and undertakes to retain proof of sale documentation (in electronic or physical form) in connection with each payment link it generates or sends to customers.\n" +
                "3.	To the extent permitted by applicable law, the Services are provided on an “as is” and “as available” basis. The Company does not warrant that operation of the Services will be uninterrupted or error free or that the functions contained in the Services will meet your requirements.\n" +
                "4.	To the fullest extent permissible under applicable law, the Company expressly disclaims all warranties of any kind, express or implied, arising out of the Services, including warranties of merchantability, fitness for a particular purpose, satisfactory quality, accuracy, title and non-infringement, compatibility, applicability, usability, appropriateness, and any warranty that may arise out of course of performance, course of dealing, or usage of trade.\n" +
                "5.	You hereby accept full responsibility for any consequences that may arise from your use of the Services, and expressly agree and acknowledge that the Company shall have absolutely no liability with respect to the same.\n" +
                "6.	To the fullest extent permissible by law, the Company, its affiliates, and its related parties each disclaim all liability to you for any loss or damage arising out of or due to: \n" +
                "       1.	your use of, inability to use, or availability or unavailability of the Services, including any Third Party Services;\n" +
                "       2.	the occurrence or existence of any defect, interruption, or delays in the operation or transmission of information to, from, or through the Services, communications failure, theft, destruction or unauthorized access to the Company’s records, programmes, services, server, or other infrastructure relating to the Services; or\n" +
                "       3.	the failure of the Services to remain operational for any period of time.\n" +
                "7.	Notwithstanding anything to the contrary contained herein, neither the Company nor any of its affiliates or related parties shall have any liability to you or any third party for any indirect, incidental, special or consequential damages or any loss of revenue or profits arising under, directly or indirectly, or relating, in any manner whatsoever, to these Terms or the Services. To the maximum extent permitted by law, you agree to waive, release, discharge, and hold harmless the Company, its affiliated and subsidiary companies, its parent companies, and each of their directors, officers, employees, and agents, from any and all claims, losses, damages, liabilities, expenses and causes of action arising out of the Services.\n" +
                "8.	MyManager currently is not a payment aggregator or payment gateway-it is enabling payments for its users via third-party payments service providers. Any charges levied by MyManager for usage are service charges. In case you need an invoice for the charges levied please email to contact@company.example\n");

        // Heading at tv_25; its body is the only section in this stretch with no numbered clauses.
        indemnityHeading.setText("•\t INDEMNITY");

        // One unnumbered paragraph with no "\n", so unlike the numbered bodies it ends without a
        // trailing empty line.
        indemnityText.setText("You shall indemnify, defend at the Company’s option, and hold the Company, its parent companies, subsidiaries, affiliates, and their officers, associates successors, assigns, licensors, employees, directors, agents, and representatives, harmless from and against any claim, demand, lawsuits, judicial proceeding, losses, liabilities, damages and costs (including, without limitation, from all damages, liabilities, settlements, costs and attorneys’ fees) due to or arising out of your access to the Services, use of the Services, violation of these Terms or any infringement by any third party who may use your account with the Company, of these Terms.");

        // Heading at tv_27 for the data-use section.
        consentHeading.setText("•\t CONSENT TO USE DATA");

        // Three numbered clauses. This fragment collects and shares no data; it only displays the
        // text.
        consentText.setText("1.	You agree that the Company and any third-party service providers it engages, may, in accordance with its Privacy Policy, collect and use your information and technical data and related information.\n" +
                "2.	The Company may use information and data pertaining to your use of the Services for analytics, trends’ identification, and purposes of statistics to further enhance the effectiveness and efficiency of the Platform.\n" +
                "3.	Subject to applicable laws, the Company may be directed by law enforcement agencies or the government and related bodies to disclose data in relation to Users in connection with criminal proceedings. You understand and agree that in such instances, the Company shall have the right to share such data with relevant agencies or bodies.\n");

        // Heading at tv_29, followed by a one-sentence body.
        recordsHeading.setText("•\t MAINTENANCE OF RECORDS");

        // One sentence with no line breaks; record keeping is described here but not done by this
        // class.
        recordsText.setText("You shall maintain the records of all payment transactions on the Platform independently of the Platform (by way physical copies etcetera) and the Company reserves the right to seek copies of such records for their own use including record keeping.");

        // Heading at tv_31 for the fees section.
        feesHeading.setText("•\t FEES/CHARGES");

        // One sentence; this class contains no fee or payment logic.
        feesText.setText("The Company reserves the right to charge convenience fee for the Services and non-payment may result in denial of Services.");

        // Heading at tv_33. It shares the word "modification" with the first miscellaneous clause
        // further down, but the two are separate views with separate text.
        modificationHeading.setText("•\t MODIFICATION");

        // One paragraph with no line break, shown as a single wrapped block.
        modificationText.setText("The Company reserves the right at any time to add, modify or discontinue, temporarily or permanently, the Services (or any part thereof) with or without cause. The Company shall not be liable for any such addition, modification, suspension or discontinuation of the Services.");

        // Heading at tv_35, the fifteenth section, whose body at tv_36 is made of unnumbered
        // paragraphs.
        jurisdictionHeading.setText("•	JURISDICTION, GOVERNING LAWS, AND DISPUTE RESOLUTION");

        // Four unnumbered paragraphs separated by "\n". Only the last one has no trailing newline,
        // so the view ends right after its final sentence.
        jurisdictionText.setText("These Terms shall be governed by and construed and enforced in accordance with the laws of India. Subject to other provisions in this Clause, courts in Bangalore shall have exclusive jurisdiction over all issues arising out of these Terms or the use of the Services. \n" +
                "Any controversies, conflicts, disputes, or differences arising out of these Terms shall be resolved by arbitration in Bangalore in accordance with the Arbitration and Conciliation Act, 1996 for the time being in force, which is deemed to be incorporated by reference in this Clause. The tribunal shall consist of 1 (one) arbitrator appointed by the Company. The language of the arbitration shall be English. \n" +
                "The parties to the arbitration shall keep the arbitration confidential and not disclose to any person, other than on a need to basis or to legal advisors, unless required to do so by law. The decision of the arbitrator shall be final and binding on all the Parties hereto.\n" +
                "Each party to the arbitration shall bear its own costs with respect to any dispute.");

        // Heading at tv_37, the last pair; miscText at tv_38 is the final view filled in.
        miscHeading.setText("•\t MISCELLANEOUS PROVISIONS");

        // Six clauses, each marked with a number and a short name followed by a dash. The last
        // clause ends in "\n" and leaves an empty final line like the other numbered bodies. This
        // is the last assignment, so after it all 38 views hold their text.
        miscText.setText("1.	Modification – The Company reserves the right at any time to modify these Terms and to add new or additional terms or conditions on use of the Services. Such modifications and additional terms and conditions will be communicated to you and, unless expressly rejected (in which these Terms shall terminate), will be effective immediately and will be incorporated into these Terms. In the event you refuse to accept such changes, these Terms will terminate.\n" +
                "2.	Severability - If any provision of these Terms is determined by any court or other competent authority to be unlawful or unenforceable, the other provisions of these Terms will continue in effect. If any unlawful or unenforceable provision would be lawful or enforceable if part of it were deleted, that part will be deemed to be deleted, and the rest of the provision will continue in effect (unless that would contradict the clear intention of the clause, in which case the entirety of the relevant provision will be deemed to be deleted).\n" +
                "3.	Assignment - You shall not license, sell, transfer or assign your rights, obligations, or covenants under these Terms in any manner without the Company’s prior written consent. The Company may grant or withhold this consent in its sole discretion and subject to any conditions it deems appropriate. The Company may assign its rights to any of its affiliates, subsidiaries, or parent companies, or to any successor in interest of any business associated with the Services without any prior notice to you. \n" +
                "4.	Notices - All notices, requests, demands, and determinations for the Company under these Terms (other than routine operational communications) shall be sent to contact@company.example\n" +
                "5.	Third Party Rights - No third party shall have any rights to enforce any terms contained herein.\n" +
                "6.	Translations –The Company may provide you with translated versions of these Terms solely to assist you with understanding these Terms in greater detail. The English version of these Terms shall be controlling in all respects. In the event of any inconsistency between the English version of these Terms and any translated version, the terms of the English version shall prevail. \n");
    }
}
