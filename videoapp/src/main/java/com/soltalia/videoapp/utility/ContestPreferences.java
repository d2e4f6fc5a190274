/*
 * Builds two fixed static lists of contest entries when the class loads and looks entries up by
 * contest id. Both list builders call setContestItems, which creates fresh objects on each call,
 * so the two lists hold separate but identically built items. getContest searches only
 * contestList.
 */
package com.soltalia.videoapp.utility;

import com.soltalia.videoapp.item.ColorName;
import com.soltalia.videoapp.item.ContestListItem;

import java.util.ArrayList;
import java.util.List;

public class ContestPreferences {


    private static ContestListItem tel, ruz1, hab1, ruz2, hab2, ruz3;

    private static List<ContestListItem> myContestListPhone;
    private static List<ContestListItem> myContestList;

    /**
     * Static initializers run in order, so contestList is built first and contestListPhone second;
     * each builder fills its backing list only while that list is still null.
     */
    public static List<ContestListItem> contestList = setContestList();
    public static List<ContestListItem> contestListPhone = setContestListPhone();

    private static List setContestList() {

        if (myContestList == null) {

            myContestList = new ArrayList<ContestListItem>();

            setContestItems();

            myContestList.add(tel);
            myContestList.add(ruz1);
            myContestList.add(hab1);

            // The default order interleaves the programs, while the phone order below puts the two
            // HABERİN OLSUN items before the three RÜZGAR GÜLÜ ones.
            myContestList.add(ruz2);
            myContestList.add(hab2);
            myContestList.add(ruz3);

        }

        return myContestList;
    }

    private static List setContestListPhone() {

        if (myContestListPhone == null) {

            myContestListPhone = new ArrayList<ContestListItem>();

            setContestItems();

            myContestListPhone.add(tel);
            myContestListPhone.add(hab1);
            myContestListPhone.add(hab2);

            myContestListPhone.add(ruz1);
            myContestListPhone.add(ruz2);
            myContestListPhone.add(ruz3);
        }

        return myContestListPhone;
    }

    /**
     * Reassigns all six shared fields with new objects on every call; ruz1, ruz2 and ruz3 share
     * the same last argument, as do hab1 and hab2, and only hab1 passes true as the fifth
     * argument.
     */
    private static void setContestItems() {

        tel = new ContestListItem("tel", "TEL ALİ", "telali_logo", "Başvur", false, ColorName.purple, "telali-yarisma", "15472a6e-e41d-44de-95b3-2f6457a6eb5a");
        ruz1 = new ContestListItem("ruz1", "RÜZGAR GÜLÜ", "ruzgar_gulu", "Başvur", false, ColorName.red, "ruzgargulu-canliyayin", "9d500b90-7119-4d29-a2b9-84fdf7ea80a9");
        hab1 = new ContestListItem("hab1", "HABERİN OLSUN", "haberin_olsun", "Başvur", true, ColorName.green, "haberinolsun-canliyayin", "99e38eb7-0eba-4bff-96bb-78b6b99f52ea");

        ruz2 = new ContestListItem("ruz2", "RÜZGAR GÜLÜ", "ruzgar_gulu", "Atasözü Yaz", false, ColorName.red, "ruzgargulu-atasozubul-cevap", "9d500b90-7119-4d29-a2b9-84fdf7ea80a9");
        hab2 = new ContestListItem("hab2", "HABERİN OLSUN", "haberin_olsun", "Haberini Gönder", false, ColorName.green, "haberinolsun-haberini-gonder", "99e38eb7-0eba-4bff-96bb-78b6b99f52ea");
        ruz3 = new ContestListItem("ruz3", "RÜZGAR GÜLÜ", "ruzgar_gulu", "ZIPZIP'a Cevap Gönder", false, ColorName.red, "ruzgargulu-zipzip ", "9d500b90-7119-4d29-a2b9-84fdf7ea80a9");
    }

    /**
     * Linear search that returns the first match in contestList, or null when no item's id equals
     * the argument.
     */
    public static ContestListItem getContest(String contestId) {

        for (ContestListItem item : contestList) {

            if (item.getContestId().equals(contestId))
                return item;
        }

        return null;
    }

}
