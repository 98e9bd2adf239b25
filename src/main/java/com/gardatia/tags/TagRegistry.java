/*
 * Builds, once at class initialization, a lookup table from integer tag ids to TagInfo records.
 * Each record gives a display name, a format-and-length string, a list of ids of other entries in
 * the same map (mostly ones named as templates), whether the card or the terminal supplies the
 * value, and a list of access categories. The static block first loads the char table and key. It
 * then fills the HashMap through put calls, building one entry's name at run time through decode
 * just before inserting it. After that the map is only read, through get, which returns the record
 * for an id or null; seed and state are shared by the initializer and get.
 */
package com.gardatia.tags;

import android.text.TextUtils;
import android.view.View;

import com.gardatia.util.DecodeState;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance data: every field and method is static, so the table exists once per loaded
 * class and is built the first time the JVM initializes the class.
 */
public class TagRegistry {
    /**
     * Private, so no instance can be made from outside; callers reach the table only through the
     * static get.
     */
    private TagRegistry() {}

    /**
     * Keyed by the same int that is passed as the first TagInfo argument of each entry. Ids are
     * the tag bytes read as one big-endian number, so the two-byte tag 9F 01 is stored as 40705
     * and the three-byte tag DF 81 1F as 14647583. Written only inside the static block.
     */
    private static HashMap<Integer, TagInfo> tagsById;
    /**
     * Source chars for decode, filled by initEncodedData. Decode reads from offset up to offset +
     * length - 1, so any request reaching past its thirteen chars throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Multiplied by the char position in decode, so position 0 gets no key contribution and later
     * positions get growing multiples of this value, which wrap on long overflow. Only the low 16
     * bits of each product reach the output char.
     */
    private static long key;
    /**
     * Private and not assigned anywhere in this class, so it keeps the default 0. The static block
     * and get add small constants to it to derive state and a parity.
     */
    private static int seed;
    /**
     * Set to 1 before the table is built, then replaced by (seed + 5) % 128 at the end of the
     * static block and by (seed + 51) % 128 on each get.
     */
    private static int state;
    static {
        state = 1;
        // Must come before the decode call further down, because decode reads encodedChars and
        // key. Neither field has an initializer, so decoding first would dereference a null array.
        initEncodedData();
        // Starts with the default HashMap capacity and resizes as entries are added. HashMap keeps
        // no insertion order, so the order of the puts below only matters if an id were put twice:
        // the later put would replace the earlier record.
        tagsById = new HashMap<Integer, TagInfo>();

        // Every entry passes its arguments in the same order: id, display name, format string, id
        // list, source, access list. Terminal-sourced entries like this one (0x9F01) always get an
        // empty id list; in this table only card-sourced entries name other ids. The format n6-11
        // pairs a format code with a length range.
        tagsById.put(40705, new TagInfo(40705
            ,"Acquirer Identifier"
            ,"n6-11"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F02. A terminal entry that also carries TRANSACTION_PARAMS and DATA_EXCHANGE. In this
        // table every entry with TRANSACTION_PARAMS also lists DATA_EXCHANGE, except the one whose
        // name comes from decode.
        tagsById.put(40706, new TagInfo(40706
            ,"Amount, Authorized (Numeric)"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F03, built identically to 0x9F02 apart from id and name, so a change to one amount's
        // format or access list would normally be mirrored here.
        tagsById.put(40707, new TagInfo(40707
            ,"Amount, Other (Numeric)"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F07. Lists 112 and 119, both keys defined further down as the two response templates.
        // Arrays.asList gives a fixed-size list, so any later attempt to add to or remove from it
        // throws UnsupportedOperationException.
        tagsById.put(40711, new TagInfo(40711
            ,"Application Usage Control"
            ,"b2"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F08, card-sourced with the 112/119 pair. Its reader counterpart 0x9F09 follows as a
        // terminal entry with the same b2 format but no id list.
        tagsById.put(40712, new TagInfo(40712
            ,"Application Version Number (Card)"
            ,"b2"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F09, terminal-sourced. The format b2 denotes a fixed two-byte binary value, the same
        // width as the card version at 0x9F08.
        tagsById.put(40713, new TagInfo(40713
            ,"Application Version Number (Reader)"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0xBF0C, a two-byte id starting with BF rather than 9F. It lists only 165, and is itself
        // listed by 40781, 40797, 40798 and 40814 further on. Its range b0-220 allows an empty
        // value.
        tagsById.put(48908, new TagInfo(48908
            ,"File Control Information Issuer Discretionary Data"
            ,"b0-220"
            ,Arrays.asList(
                    165
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F0D. The three issuer action code entries share format b5, a fixed five-byte value,
        // unlike variable ranges such as b0-32 used by 0x9F10.
        tagsById.put(40717, new TagInfo(40717
            ,"Issuer Action Code - Default"
            ,"b5"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F0E, same shape as 0x9F0D. Only the id and the name distinguish the three issuer
        // action codes.
        tagsById.put(40718, new TagInfo(40718
            ,"Issuer Action Code - Denial"
            ,"b5"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F0F, the last of the three b5 issuer action codes. Each lists both 112 and 119.
        tagsById.put(40719, new TagInfo(40719
            ,"Issuer Action Code - Online"
            ,"b5"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F10. Lists only 119, unlike the many entries that list both 112 and 119. The range
        // b0-32 lets the value be empty or up to 32 bytes.
        tagsById.put(40720, new TagInfo(40720
            ,"Issuer Application Data"
            ,"b0-32"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F11, listed under 165 only. The format n2 marks a numeric value of two digits.
        tagsById.put(40721, new TagInfo(40721
            ,"Issuer Code Table Index"
            ,"n2"
            ,Arrays.asList(
                    165
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F12. The format ans0-16 lets the value be absent or up to 16 characters; the same
        // format is used by the label at id 80.
        tagsById.put(40722, new TagInfo(40722
            ,"Application Preferred Name"
            ,"ans0-16"
            ,Arrays.asList(
                    165
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F15. Like most terminal entries it grants only COMMON access, with no
        // TRANSACTION_PARAMS or DATA_EXCHANGE.
        tagsById.put(40725, new TagInfo(40725
            ,"Merchant Category Code"
            ,"n4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F16, a fixed ans15 format: fifteen characters with no range.
        tagsById.put(40726, new TagInfo(40726
            ,"Merchant Identifier"
            ,"ans15"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F1A, n4: a four-digit numeric value. The same format is used for the other country
        // and currency code entries in this table.
        tagsById.put(40730, new TagInfo(40730
            ,"Terminal Country Code"
            ,"n4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F1C, an8: exactly eight alphanumeric characters, with no lower bound of zero as in
        // the ranged formats.
        tagsById.put(40732, new TagInfo(40732
            ,"Terminal Identification"
            ,"an8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F1D, b8, a terminal-sourced fixed eight-byte binary value.
        tagsById.put(40733, new TagInfo(40733
            ,"Terminal Risk Management Data"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F1E, an8, the same format as 0x9F1C.
        tagsById.put(40734, new TagInfo(40734
            ,"Interface Device Serial Number"
            ,"an8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F1F. The range ans0-54 is narrower than the ans0-76 of the track 1 data entry at id
        // 86.
        tagsById.put(40735, new TagInfo(40735
            ,"Track 1 Discretionary Data"
            ,"ans0-54"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F20. In this table cn formats appear here, on id 90 and on 14647595.
        tagsById.put(40736, new TagInfo(40736
            ,"Track 2 Discretionary Data"
            ,"cn0-32"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F21, n6, a terminal value that also carries the TRANSACTION_PARAMS and DATA_EXCHANGE
        // categories.
        tagsById.put(40737, new TagInfo(40737
            ,"Transaction Time"
            ,"n6"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 24356 is 0x5F24. Ids starting with 5F are two-byte tags like the 9F ones, and putting
        // them among the 9F ids has no effect on lookup.
        tagsById.put(24356, new TagInfo(24356
            ,"Application Expiration Date"
            ,"n6"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F24, an29: a fixed length of 29 alphanumeric characters.
        tagsById.put(40740, new TagInfo(40740
            ,"Payment Account Reference"
            ,"an29"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x5F25, n6, the same shape as 0x5F24 just above.
        tagsById.put(24357, new TagInfo(24357
            ,"Application Effective Date"
            ,"n6"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F26, b8. It lists only 119, as do the other entries grouped with the card's generated
        // response data.
        tagsById.put(40742, new TagInfo(40742
            ,"Application Cryptogram"
            ,"b8"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F27, b1: a single byte.
        tagsById.put(40743, new TagInfo(40743
            ,"Cryptogram Information Data"
            ,"b1"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x5F28, n4, a card-sourced entry listing 112 and 119.
        tagsById.put(24360, new TagInfo(24360
            ,"Issuer Country Code"
            ,"n4"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x5F2A, a terminal entry in the TRANSACTION_PARAMS and DATA_EXCHANGE groups.
        tagsById.put(24362, new TagInfo(24362
            ,"Transaction Currency Code"
            ,"n4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x5F2D. The range an2-8 has a minimum of two characters, so unlike the 0-based ranges it
        // does not describe an empty value.
        tagsById.put(24365, new TagInfo(24365
            ,"Language Preference"
            ,"an2-8"
            ,Arrays.asList(
                    165
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x5F30, n4, card-sourced with the 112/119 pair.
        tagsById.put(24368, new TagInfo(24368
            ,"Service Code"
            ,"n4"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F32. The colon form b1:3 differs from the dash ranges used elsewhere; this code
        // passes the string to TagInfo unchanged.
        tagsById.put(40754, new TagInfo(40754
            ,"Issuer Public Key Exponent"
            ,"b1:3"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F33, b3, terminal-sourced and COMMON only.
        tagsById.put(40755, new TagInfo(40755
            ,"Terminal Capabilities"
            ,"b3"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F34, b3, a terminal-sourced value with the same width as 0x9F33.
        tagsById.put(40756, new TagInfo(40756
            ,"CVM Results"
            ,"b3"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x5F34, n2, card-sourced with the 112/119 pair.
        tagsById.put(24372, new TagInfo(24372
            ,"Application PAN Sequence Number"
            ,"n2"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F35, n2, terminal-sourced and COMMON only.
        tagsById.put(40757, new TagInfo(40757
            ,"Terminal Type"
            ,"n2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x5F36, n2. Unlike the card-side exponent at 40772, it is terminal-sourced and carries
        // the transaction categories.
        tagsById.put(24374, new TagInfo(24374
            ,"Transaction Currency Exponent"
            ,"n2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F36, b2, listed under 119 only.
        tagsById.put(40758, new TagInfo(40758
            ,"Application Transaction Counter"
            ,"b2"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F37, b4, terminal-sourced. The numeric form at 0x9F6A uses n8.
        tagsById.put(40759, new TagInfo(40759
            ,"Unpredictable Number"
            ,"b4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F38. The range b0-240 allows an empty value; the entry lists only 165.
        tagsById.put(40760, new TagInfo(40760
            ,"PDOL"
            ,"b0-240"
            ,Arrays.asList(
                    165
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F40, b5, terminal-sourced.
        tagsById.put(40768, new TagInfo(40768
            ,"Additional Terminal Capabilities"
            ,"b5"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F42, n4, card-sourced with the 112/119 pair.
        tagsById.put(40770, new TagInfo(40770
            ,"Application Currency Code"
            ,"n4"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F44, n2, card-sourced, compared with the terminal-sourced 0x5F36.
        tagsById.put(40772, new TagInfo(40772
            ,"Application Currency Exponent"
            ,"n2"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F46, b0-248, the same range as the issuer certificate at id 144.
        tagsById.put(40774, new TagInfo(40774
            ,"ICC Public Key Certificate"
            ,"b0-248"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F47 uses the same colon form b1:3 as 0x9F32.
        tagsById.put(40775, new TagInfo(40775
            ,"ICC Public Key Exponent"
            ,"b1:3"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F48, b0-255, a range whose upper bound fits in one byte.
        tagsById.put(40776, new TagInfo(40776
            ,"ICC Public Key Remainder"
            ,"b0-255"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F4A, b0-250, card-sourced with the 112/119 pair.
        tagsById.put(40778, new TagInfo(40778
            ,"Static Data Authentication Tag List"
            ,"b0-250"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 57163 is 0xDF4B, a two-byte id starting with DF. It lists 119.
        tagsById.put(57163, new TagInfo(57163
            ,"POS Cardholder Interaction Information"
            ,"b3"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F4B, b0-255, listed under 119 only.
        tagsById.put(40779, new TagInfo(40779
            ,"Signed Dynamic Application Data"
            ,"b0-255"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F4C. It is card-sourced, yet its id list is empty, as are those of the data envelopes
        // and templates further down. The range b2-8 has a minimum of two bytes.
        tagsById.put(40780, new TagInfo(40780
            ,"ICC Dynamic Number"
            ,"b2-8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F4D, b2, listing 48908 (0xBF0C) as its only id.
        tagsById.put(40781, new TagInfo(40781
            ,"Log Entry"
            ,"b2"
            ,Arrays.asList(
                    48908
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F4E, ans0-255, the widest character format in this table.
        tagsById.put(40782, new TagInfo(40782
            ,"Merchant Name and Location"
            ,"ans0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // Id 80 is the single-byte tag 0x50, so single-byte ids are stored as small numbers. It
        // lists 165 and 97, and 97 is inserted only near the end of the block. That order is
        // harmless because the list holds plain integers, which are not checked against the map at
        // insertion.
        tagsById.put(80, new TagInfo(80
            ,"Application Label"
            ,"ans0-16"
            ,Arrays.asList(
                    165
                    ,97
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F50, n12, card-sourced but with an empty id list.
        tagsById.put(40784, new TagInfo(40784
            ,"Offline Accumulator Balance"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F53, an1, a single alphanumeric character with the transaction categories.
        tagsById.put(40787, new TagInfo(40787
            ,"Transaction Category Code"
            ,"an1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F54, b0-160. The terminal-side counterpart at 57187 (0xDF63) uses the same range.
        tagsById.put(40788, new TagInfo(40788
            ,"DS ODS Card"
            ,"b0-160"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 86 is 0x56, listed under 112 only.
        tagsById.put(86, new TagInfo(86
            ,"Track 1 Data"
            ,"ans0-76"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 24407 is 0x5F57, n2, a terminal value with the transaction categories.
        tagsById.put(24407, new TagInfo(24407
            ,"Account Type"
            ,"n2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 87 is 0x57, b0-19. The range is in bytes, although the track 2 data it describes is
        // digit-based.
        tagsById.put(87, new TagInfo(87
            ,"Track 2 Equivalent Data"
            ,"b0-19"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 90 is 0x5A, cn0-20, card-sourced with the 112/119 pair.
        tagsById.put(90, new TagInfo(90
            ,"Application PAN"
            ,"cn0-20"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F5B, b0-250, listed under 112 only.
        tagsById.put(40795, new TagInfo(40795
            ,"DSDOL"
            ,"b0-250"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F5C, b8, terminal-sourced with the transaction categories.
        tagsById.put(40796, new TagInfo(40796
            ,"DS Requested Operator ID"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F5D, b3, listing 48908.
        tagsById.put(40797, new TagInfo(40797
            ,"Application Capabilities Information"
            ,"b3"
            ,Arrays.asList(
                    48908
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F5E, n16-22, a numeric range with a minimum of 16 digits, listing 48908.
        tagsById.put(40798, new TagInfo(40798
            ,"DS ID"
            ,"n16-22"
            ,Arrays.asList(
                    48908
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F5F, b1, listed under 119.
        tagsById.put(40799, new TagInfo(40799
            ,"DS Slot Availability"
            ,"b1"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F60, b2, listed under 119. Its track 2 sibling is 0x9F61.
        tagsById.put(40800, new TagInfo(40800
            ,"CVC3 (Track1)"
            ,"b2"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 57184 is 0xDF60. The code marks its source as TERMINAL and gives it the transaction
        // categories, whatever the name says.
        tagsById.put(57184, new TagInfo(57184
            ,"DS Input (Card)"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F61, b2, listed under 119, built like 0x9F60.
        tagsById.put(40801, new TagInfo(40801
            ,"CVC3 (Track2)"
            ,"b2"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 57185 is 0xDF61, b8, terminal-sourced and COMMON only.
        tagsById.put(57185, new TagInfo(57185
            ,"DS Digest H"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F62, b6. Unlike the track 2 variant 0x9F65, which uses b2, it has six bytes; both
        // list 112 only.
        tagsById.put(40802, new TagInfo(40802
            ,"PCVC3(Track1)"
            ,"b6"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 57186 is 0xDF62, b1, terminal-sourced with the transaction categories.
        tagsById.put(57186, new TagInfo(57186
            ,"DS ODS Info"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F63, b6, listed under 112.
        tagsById.put(40803, new TagInfo(40803
            ,"PUNATC(Track1)"
            ,"b6"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 57187 is 0xDF63, b0-160, matching the range of 0x9F54.
        tagsById.put(57187, new TagInfo(57187
            ,"DS ODS Term"
            ,"b0-160"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F64, b1, listed under 112.
        tagsById.put(40804, new TagInfo(40804
            ,"NATC(Track1)"
            ,"b1"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F65, b2, listed under 112.
        tagsById.put(40805, new TagInfo(40805
            ,"PCVC3(Track2)"
            ,"b2"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F66, b2, listed under 112.
        tagsById.put(40806, new TagInfo(40806
            ,"PUNATC(Track2)"
            ,"b2"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F67, b1, listed under 112.
        tagsById.put(40807, new TagInfo(40807
            ,"NATC(Track2)"
            ,"b1"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F69, b0-250, listed under 112. The three-byte default at 14647578 (0xDF811A) is
        // terminal-sourced and fixed at b3.
        tagsById.put(40809, new TagInfo(40809
            ,"UDOL"
            ,"b0-250"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F6A, n8, terminal-sourced.
        tagsById.put(40810, new TagInfo(40810
            ,"Unpredictable Number (Numeric)"
            ,"n8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F6B, b0-19, the same range as id 87 but listed under 112 only.
        tagsById.put(40811, new TagInfo(40811
            ,"Track 2 Data"
            ,"b0-19"
            ,Arrays.asList(
                    112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F6D, b2, terminal-sourced.
        tagsById.put(40813, new TagInfo(40813
            ,"Mag-stripe Application Version Number (Reader)"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F6E lists three ids: 48908, 97 and 112. The range b5-32 sets a minimum of five bytes.
        tagsById.put(40814, new TagInfo(40814
            ,"Third Party Data"
            ,"b5-32"
            ,Arrays.asList(
                    48908
                    ,97
                    ,112
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 111 is 0x6F. Its own id list is empty, while 132 and 165 list it.
        tagsById.put(111, new TagInfo(111
            ,"File Control Information Template"
            ,"b0-250"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F6F, b1, listed under 119.
        tagsById.put(40815, new TagInfo(40815
            ,"DS Slot Management Control"
            ,"b1"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F70. The envelope entries list CARD_RESPONSE before COMMON, whereas every other entry
        // starts with COMMON. They are also the only card-sourced entries carrying
        // TRANSACTION_PARAMS and DATA_EXCHANGE.
        tagsById.put(40816, new TagInfo(40816
            ,"Protected Data Envelope 1"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 112 is 0x70. The range b0-253 is shared with 119, 128 and 131.
        tagsById.put(112, new TagInfo(112
            ,"READ RECORD Response Message Template"
            ,"b0-253"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F71. It and the envelopes up to 0x9F79 share the format b1-192, so a value must have
        // at least one byte.
        tagsById.put(40817, new TagInfo(40817
            ,"Protected Data Envelope 2"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40818, new TagInfo(40818
            ,"Protected Data Envelope 3"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40819, new TagInfo(40819
            ,"Protected Data Envelope 4"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40820, new TagInfo(40820
            ,"Protected Data Envelope 5"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40821, new TagInfo(40821
            ,"Unprotected Data Envelope 1"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40822, new TagInfo(40822
            ,"Unprotected Data Envelope 2"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 119 is 0x77, the id listed by most card entries in this table.
        tagsById.put(119, new TagInfo(119
            ,"Response Message Template Format 2"
            ,"b0-253"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        tagsById.put(40823, new TagInfo(40823
            ,"Unprotected Data Envelope 3"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40824, new TagInfo(40824
            ,"Unprotected Data Envelope 4"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40825, new TagInfo(40825
            ,"Unprotected Data Envelope 5"
            ,"b1-192"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.CARD_RESPONSE
                    ,TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(40828, new TagInfo(40828
            ,"Merchant Custom Data"
            ,"b20"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 0x9F7D, b8:16, the same colon form used by 14647553 and 14647554.
        tagsById.put(40829, new TagInfo(40829
            ,"DS Summary 1"
            ,"b8:16"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 0x9F7E, b1, terminal-sourced.
        tagsById.put(40830, new TagInfo(40830
            ,"Mobile Support Indicator"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 0x9F7F, b4, card-sourced and listed under 119.
        tagsById.put(40831, new TagInfo(40831
            ,"DS Unpredictable Number"
            ,"b4"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 128 is 0x80, built like 112 and 119, with an empty id list.
        tagsById.put(128, new TagInfo(128
            ,"Response Message Template Format 1"
            ,"b0-253"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 130 is 0x82, b2, listed under 119.
        tagsById.put(130, new TagInfo(130
            ,"Application Interchange Profile"
            ,"b2"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 132 is 0x84. The range b5-16 needs at least five bytes; the entry lists 111.
        tagsById.put(132, new TagInfo(132
            ,"DF Name"
            ,"b5-16"
            ,Arrays.asList(
                    111
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 135 is 0x87, listing 165 and 97, like id 80.
        tagsById.put(135, new TagInfo(135
            ,"Application Priority Indicator"
            ,"b1"
            ,Arrays.asList(
                    165
                    ,97
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 140 is 0x8C, b0-250, with the 112/119 pair.
        tagsById.put(140, new TagInfo(140
            ,"CDOL1"
            ,"b0-250"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 142 is 0x8E. The range b10-250 has a minimum of ten bytes, the highest lower bound in
        // the table apart from the fixed formats.
        tagsById.put(142, new TagInfo(142
            ,"CVM List"
            ,"b10-250"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 143 is 0x8F, b1, with the 112/119 pair.
        tagsById.put(143, new TagInfo(143
            ,"CA Public Key Index (Card)"
            ,"b1"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 144 is 0x90, b0-248.
        tagsById.put(144, new TagInfo(144
            ,"Issuer Public Key Certificate"
            ,"b0-248"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 146 is 0x92, b0-255.
        tagsById.put(146, new TagInfo(146
            ,"Issuer Public Key Remainder"
            ,"b0-255"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 148 is 0x94, b4-248, listed under 119 only.
        tagsById.put(148, new TagInfo(148
            ,"Application File Locator"
            ,"b4-248"
            ,Arrays.asList(
                    119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 149 is 0x95, b5, terminal-sourced.
        tagsById.put(149, new TagInfo(149
            ,"Terminal Verification Results"
            ,"b5"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 40729 is 0x9F19. It is inserted after 149 rather than among the other 9F ids, which has
        // no effect on lookup.
        tagsById.put(40729, new TagInfo(40729
            ,"Token Requestor ID"
            ,"n11"
            ,Arrays.asList(
                    112
                    ,119
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 154 is 0x9A, n6, a terminal value with the transaction categories.
        tagsById.put(154, new TagInfo(154
            ,"Transaction Date"
            ,"n6"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 156 is 0x9C, n2, terminal-sourced with the transaction categories.
        tagsById.put(156, new TagInfo(156
            ,"Transaction Type"
            ,"n2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 165 is 0xA5. It lists 111 and is itself listed by many entries above.
        tagsById.put(165, new TagInfo(165
            ,"File Control Information Proprietary Template"
            ,"b0-240"
            ,Arrays.asList(
                    111
            )
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 14647583 is 0xDF811F. In these three-byte ids the middle byte 81 has its high bit set,
        // so under BER-TLV a further tag byte follows. The ids from 14647553 (0xDF8101) to
        // 14647607 (0xDF8137) all start with DF 81.
        tagsById.put(14647583, new TagInfo(14647583
            ,"Security Capability"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647582 is 0xDF811E, b1, terminal-sourced.
        tagsById.put(14647582, new TagInfo(14647582
            ,"Mag-stripe CVM Capability - CVM Required"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647579 is 0xDF811B, b1.
        tagsById.put(14647579, new TagInfo(14647579
            ,"Kernel Configuration"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647578 is 0xDF811A, a fixed b3 value.
        tagsById.put(14647578, new TagInfo(14647578
            ,"Default UDOL"
            ,"b3"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647577, new TagInfo(14647577
            ,"CVM Capability - No CVM Required"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647576, new TagInfo(14647576
            ,"CVM Capability - CVM Required"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647575, new TagInfo(14647575
            ,"Card Data Input Capability"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647574 is 0xDF8116, b13, a fixed thirteen-byte value.
        tagsById.put(14647574, new TagInfo(14647574
            ,"User Interface Request Data"
            ,"b13"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647573 is 0xDF8115, b6.
        tagsById.put(14647573, new TagInfo(14647573
            ,"Error Indication"
            ,"b6"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647572, new TagInfo(14647572
            ,"Reference Control Parameter"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647570 is 0xDF8112. The range b0-65535 is the largest in the table and allows lengths
        // that need two bytes to express.
        tagsById.put(14647570, new TagInfo(14647570
            ,"Tags To Read"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 14647569 is 0xDF8111, b0-255, terminal-sourced.
        tagsById.put(14647569, new TagInfo(14647569
            ,"PDOL Related Data"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647568 is 0xDF8110, b1, with the transaction categories.
        tagsById.put(14647568, new TagInfo(14647568
            ,"Proceed To First Write Flag"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(14647567, new TagInfo(14647567
            ,"Pre-Gen AC Put Data Status"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647566, new TagInfo(14647566
            ,"Post-Gen AC Put Data Status"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647565 is 0xDF810D, b0-255.
        tagsById.put(14647565, new TagInfo(14647565
            ,"DSVN Term"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647564, new TagInfo(14647564
            ,"Kernel ID"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647563, new TagInfo(14647563
            ,"DS Summary Status"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647562, new TagInfo(14647562
            ,"DS ODS Info For Reader"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(14647561, new TagInfo(14647561
            ,"DS Input (Term)"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(14647560, new TagInfo(14647560
            ,"DS AC Type"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 14648071 is 0xDF8307, in the DF 83 group that runs from 14648065 (0xDF8301) to 14648071.
        tagsById.put(14648071, new TagInfo(14648071
            ,"RRP Counter"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647559 is 0xDF8107, b0-255.
        tagsById.put(14647559, new TagInfo(14647559
            ,"CDOL1 Related Data"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647558 is 0xDF8106, b0-65535.
        tagsById.put(14647558, new TagInfo(14647558
            ,"Data Needed"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14648070 is 0xDF8306, b2, terminal-sourced.
        tagsById.put(14648070, new TagInfo(14648070
            ,"Measured Relay Resistance Processing Time"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14648069 is 0xDF8305. It is card-sourced, as are 0xDF8302 to 0xDF8304, while 0xDF8301,
        // 0xDF8306 and 0xDF8307 are terminal-sourced.
        tagsById.put(14648069, new TagInfo(14648069
            ,"Device Estimated Transmission Time For Relay Resistance R-APDU"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        tagsById.put(14648068, new TagInfo(14648068
            ,"Max Time For Processing Relay Resistance APDU"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        tagsById.put(14648067, new TagInfo(14648067
            ,"Min Time For Processing Relay Resistance APDU"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        tagsById.put(14648066, new TagInfo(14648066
            ,"Device Relay Resistance Entropy"
            ,"b4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 14647554 is 0xDF8102, b8:16, card-sourced with an empty id list.
        tagsById.put(14647554, new TagInfo(14647554
            ,"DS Summary 3"
            ,"b8:16"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 14648065 is 0xDF8301, b4, terminal-sourced.
        tagsById.put(14648065, new TagInfo(14648065
            ,"Terminal Relay Resistance Entropy"
            ,"b4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647553 is 0xDF8101, b8:16, built like 0xDF8102.
        tagsById.put(14647553, new TagInfo(14647553
            ,"DS Summary 2"
            ,"b8:16"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.CARD_RESPONSE
            )
        ));

        // 14647607 is 0xDF8137, the highest DF 81 id in the table.
        tagsById.put(14647607, new TagInfo(14647607
            ,"Relay Resistance Transmission Time Mismatch Threshold"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647606, new TagInfo(14647606
            ,"Relay Resistance Accuracy Threshold"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647605, new TagInfo(14647605
            ,"Terminal Expected Transmission Time For Relay Resistance R-APDU"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647604, new TagInfo(14647604
            ,"Terminal Expected Transmission Time For Relay Resistance C-APDU"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647603, new TagInfo(14647603
            ,"Maximum Relay Resistance Grace Period"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647602, new TagInfo(14647602
            ,"Minimum Relay Resistance Grace Period"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647601, new TagInfo(14647601
            ,"Phone Message Table"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647600, new TagInfo(14647600
            ,"Hold Time Value"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647597 is 0xDF812D, n6: a numeric value of six digits.
        tagsById.put(14647597, new TagInfo(14647597
            ,"Message Hold Time"
            ,"n6"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647596, new TagInfo(14647596
            ,"Mag-stripe CVM Capability - No CVM Required"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647595 is 0xDF812B, cn0-22, terminal-sourced.
        tagsById.put(14647595, new TagInfo(14647595
            ,"DD Card (Track2)"
            ,"cn0-22"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647594 is 0xDF812A, ans0-56.
        tagsById.put(14647594, new TagInfo(14647594
            ,"DD Card (Track1)"
            ,"ans0-56"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647593, new TagInfo(14647593
            ,"Outcome Parameter Set"
            ,"b8"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647592, new TagInfo(14647592
            ,"IDS Status"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647591, new TagInfo(14647591
            ,"Time Out Value"
            ,"b2"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 14647590 is 0xDF8126. The limit and floor limit entries use n12, the same format as the
        // amount entries 0x9F02 and 0x9F03.
        tagsById.put(14647590, new TagInfo(14647590
            ,"Reader CVM Required Limit"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 16744710 is 0xFF8106. The ids from 16744706 (0xFF8102) to 16744710 start with FF 81, and
        // all use b0-65535.
        tagsById.put(16744710, new TagInfo(16744710
            ,"Discretionary Data"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647589, new TagInfo(14647589
            ,"Reader Contactless Transaction Limit (On-device CVM)"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(16744709, new TagInfo(16744709
            ,"Data Record"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647588, new TagInfo(14647588
            ,"Reader Contactless Transaction Limit (No On-device CVM)"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(16744708, new TagInfo(16744708
            ,"Data To Send"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647587, new TagInfo(14647587
            ,"Reader Contactless Floor Limit"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 16744707 is 0xFF8103, with the transaction categories.
        tagsById.put(16744707, new TagInfo(16744707
            ,"Tags To Write After Gen AC"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        // 14647586 is 0xDF8122, b5. The terminal action codes at 0xDF8120 to 0xDF8122 match the b5
        // width of the issuer action codes 0x9F0D to 0x9F0F.
        tagsById.put(14647586, new TagInfo(14647586
            ,"Terminal Action Code - Online"
            ,"b5"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 16744706 is 0xFF8102, with the transaction categories.
        tagsById.put(16744706, new TagInfo(16744706
            ,"Tags To Write Before Gen AC"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
                    ,TagInfo.Access.DATA_EXCHANGE
            )
        ));

        tagsById.put(14647585, new TagInfo(14647585
            ,"Terminal Action Code - Denial"
            ,"b5"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(14647584, new TagInfo(14647584
            ,"Terminal Action Code - Default"
            ,"b5"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777215 is the 32-bit pattern 0xFF000001. The negative ids count upward from here to
        // -16777187, and no positive tag id above can equal them. Names in this block are
        // upper-case identifiers, returned by get as they stand.
        tagsById.put(-16777215, new TagInfo(-16777215
            ,"BRAND_IDENTIFIER"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777214 is 0xFF000002, n12, the same format as the reader limit entries in the DF 81
        // group.
        tagsById.put(-16777214, new TagInfo(-16777214
            ,"READER_CONTACTLESS_TRANSACTION_LIMIT"
            ,"n12"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777213 is 0xFF000003, b1.
        tagsById.put(-16777213, new TagInfo(-16777213
            ,"RELAY_RESISTANCE_SUPPORTED"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 131 is 0x83, a positive single-byte id inserted among the negative ones.
        tagsById.put(131, new TagInfo(131
            ,"GPO_TEMPLATE"
            ,"b0-253"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777212, new TagInfo(-16777212
            ,"MAGSTRIPE_SUPPORTED"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777211, new TagInfo(-16777211
            ,"CDCVM_SUPPORTED"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777210 is 0xFF000006, b0-65535. It is the only card-sourced entry whose access list
        // lacks CARD_RESPONSE.
        tagsById.put(-16777210, new TagInfo(-16777210
            ,"SELECT_FIRST"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.CARD
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777209, new TagInfo(-16777209
            ,"AID"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777208 is 0xFF000008. The next negative id, 0xFF000009, gets its name from decode.
        tagsById.put(-16777208, new TagInfo(-16777208
            ,"DIRECTORY_NAME"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // View.MeasureSpec.getSize keeps only the size bits of a measure spec, so for 0 it yields
        // 0 and decode starts at the first char of encodedChars.
        int offset = View.MeasureSpec.getSize(0);
        // myTid returns the calling thread's id. For any id below 4194304 the shift by 22 gives 0
        // and length is 13, the full size of encodedChars; a larger id asks decode for more chars
        // than the table holds.
        int length = (android.os.Process.myTid() >> 22) + 13;
        // TextUtils.indexOf returns the position of the char, or -1 when it is absent. That result
        // plus 15411 is truncated to a char and XORed into every decoded char.
        char mask = (char) (TextUtils.indexOf("", '0', 0) + 15411);
        // A one-slot array serves as the output, since decode returns void.
        Object[] decoded = new Object[1];
        // Runs inside the static block, after encodedChars and key were set. It takes
        // DecodeState.lock, so another thread decoding at the same moment waits.
        decode(offset, length, mask, decoded);
        // intern returns the canonical String for this text, so the name is == to an equal literal
        // elsewhere. The cast holds because decode always stores a String in slot 0.
        String decodedName = ((String) decoded[0]).intern();
        // -16777207 is 0xFF000009. The format b0-256 is one byte wider than the b0-255 used by
        // most of this block.
        tagsById.put(-16777207, new TagInfo(-16777207
            ,decodedName
            ,"b0-256"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
                    ,TagInfo.Access.TRANSACTION_PARAMS
            )
        ));

        // 40714 is 0x9F0A, a positive two-byte id placed among the negative ones.
        tagsById.put(40714, new TagInfo(40714
            ,"APP_SELECTION_REGISTERED_PROPRIETARY_DATA"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777206 is 0xFF00000A, b1.
        tagsById.put(-16777206, new TagInfo(-16777206
            ,"TASK_STATUS"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777205 is 0xFF00000B, b0-255.
        tagsById.put(-16777205, new TagInfo(-16777205
            ,"POWER_ON_RESPONSE"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777204, new TagInfo(-16777204
            ,"AC_TYPE"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777203 is 0xFF00000D, b0-248, the same range as the card's file locator at id 148.
        tagsById.put(-16777203, new TagInfo(-16777203
            ,"ACTIVE_AFL"
            ,"b0-248"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777202, new TagInfo(-16777202
            ,"TERMINAL_PROVIDED_DATA"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 79 is 0x4F, a single-byte id among the negative ones.
        tagsById.put(79, new TagInfo(79
            ,"ADF_NAME"
            ,"b0-255"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777201 is 0xFF00000F, b0-220, matching 48908.
        tagsById.put(-16777201, new TagInfo(-16777201
            ,"ACTIVE_TAG"
            ,"b0-220"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777200, new TagInfo(-16777200
            ,"FAILED_MS_CNTR"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777199, new TagInfo(-16777199
            ,"NEXT_CMD"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777198, new TagInfo(-16777198
            ,"NUN"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777197, new TagInfo(-16777197
            ,"ODA_STATUS"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777196 is 0xFF000014, b0-240, the same range as 0x9F38.
        tagsById.put(-16777196, new TagInfo(-16777196
            ,"PDOL_VALUES"
            ,"b0-240"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777195 is 0xFF000015. The range b0-2048 lies between the one-byte ranges and
        // b0-65535.
        tagsById.put(-16777195, new TagInfo(-16777195
            ,"STATIC_DATA_TO_BE_AUTHENTICATED"
            ,"b0-2048"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777194 is 0xFF000016. This entry and the two after it use b0-65535, like the FF 81
        // list entries.
        tagsById.put(-16777194, new TagInfo(-16777194
            ,"TAGS_TO_READ_YET"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777193, new TagInfo(-16777193
            ,"TAGS_TO_WRITE_YET_AFTER_GEN_AC"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777192, new TagInfo(-16777192
            ,"TAGS_TO_WRITE_YET_BEFORE_GEN_AC"
            ,"b0-65535"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777191, new TagInfo(-16777191
            ,"SFI"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777190, new TagInfo(-16777190
            ,"RECORD_NUMBER"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // -16777189 is 0xFF00001B, b4, the same width as 0x9F37.
        tagsById.put(-16777189, new TagInfo(-16777189
            ,"RANDOM_NUMBER"
            ,"b4"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777188, new TagInfo(-16777188
            ,"IS_ISSUER_CERT_REVOKED"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        tagsById.put(-16777187, new TagInfo(-16777187
            ,"IS_CA_PUBLIC_KEY_PRESENT"
            ,"b1"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // 97 is 0x61. It is the last entry inserted, and ids 80, 135 and 40814 list it.
        tagsById.put(97, new TagInfo(97
            ,"DIRECTORY_ENTRY"
            ,"b0-252"
            ,Collections.<Integer>emptyList()
            ,TagInfo.Source.TERMINAL
            ,Arrays.asList(
                    TagInfo.Access.COMMON
            )
        ));

        // With seed at 0, next is 5 and state becomes 5. Since 5 % 2 is 1, the following block
        // does not run and initialization completes.
        int next = seed + 5;
        state = next % 128;
        if (next % 2 == 0) {
            int unused = 72 / 0;
        }
    }

    /**
     * Looks up a record by id. HashMap.get returns null for an absent key, so an id never put in
     * the static block, such as 0x9F04 (40708), yields null. The int is boxed to Integer, and
     * equal values find the same entry. The JVM finishes class initialization before any other
     * thread can run this method, so every put is visible here.
     */
    public static TagInfo get(int tagId) {
        int i = 2 % 2;
        // With seed at 0, next is 51 and state becomes 51. Then 51 % 2 is 1, so parity is 1, the
        // following check does not run, and the lookup result is returned.
        int next = seed + 51;
        state = next % 128;
        int parity = next % 2;

        // Held as Object and cast on return. Every value put in the map is a TagInfo, so the cast
        // succeeds, and a null result passes through the cast as null.
        Object obj = tagsById.get(tagId);
        if (parity == 0) {
            ((TagRegistry) null).hashCode();
            throw null;
        }
        return (TagInfo) obj;
    }

    // XOR-decodes `length` chars of encodedChars starting at `offset` into out[0].
    private static void decode(int offset, int length, char mask, Object[] out) {
        // Each output char is encodedChars[offset + i] XOR (i * key) XOR mask, reduced to its low
        // 16 bits; at i = 0 the key term is zero. The position counter is DecodeState.index, a
        // static field of another class, so the whole loop runs under DecodeState.lock. Without
        // the lock, two callers would advance the same counter and skip or overwrite chars. The
        // caller's out array must have at least one slot.
        String s;
        synchronized (DecodeState.lock) {
            // Sized by length rather than by the table. A length of zero gives an empty String,
            // and a negative length throws NegativeArraySizeException.
            char[] cs = new char[length];
            // Reset on each call, because the shared counter keeps whatever value the previous
            // call left.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // Multiplication binds tighter than XOR, so i * key is computed first as a long,
                // and the char and mask are widened to long for the XORs. The (int) and then
                // (char) casts keep the low 16 bits.
                cs[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index + offset]
                        ^ DecodeState.index * key ^ mask);
                DecodeState.index++;
            }
            // Built while still holding the lock from the local array cs, so the String holds
            // exactly the chars written by this call.
            s = new String(cs);
        }
        // Stored after the lock is released. Only the local String is written, and the caller owns
        // out.
        out[0] = s;
    }

    /**
     * Called at the start of the static block. Calling it again would reassign the same values;
     * any decode must run after it.
     */
    static void initEncodedData() {
        // Thirteen chars, matching the length the static block computes when the thread-id shift
        // is zero.
        encodedChars = new char[]{'\u3c62', '\ua028', '\u04f5', '\ue8a9', '\u4d45', '\u3112', '\u95cb', '\u7a67',
                '\ude32', '\u42e7', '\u2698', '\u8b4f', '\u6f0f'};
        // Only its product with each position, cut to 16 bits, affects the output char, so a
        // change here alters every char except the first.
        key = 6016022472926272586L;
    }
}
