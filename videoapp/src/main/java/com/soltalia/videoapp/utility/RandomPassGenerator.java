/*
 * Produces four random digits, each paired with its Turkish word and its position.
 */
package com.soltalia.videoapp.utility;

import java.util.ArrayList;
import java.util.Random;

public class RandomPassGenerator {

    /**
     * Each of four draws takes a digit from nextInt(10), so every draw matches one branch and the
     * list always has four items; digits may repeat. For draws 7, 0, 7, 3 the items are (0, 7,
     * YEDİ), (1, 0, SIFIR), (2, 7, YEDİ) and (3, 3, ÜÇ).
     */
    public ArrayList<RandomPassItem> generateNumbers() {

        ArrayList<RandomPassItem> passIdList = new ArrayList<RandomPassItem>() {};

        // A new default-seeded Random is made on each call, so every call yields its own
        // independent code.
        Random random = new Random();
        for (int i = 0; i < 4; i++) {

            int value = random.nextInt(10);
            if (value == 0) {
                passIdList.add(new RandomPassItem(i, 0, "SIFIR"));
            } else if (value == 1) {
                passIdList.add(new RandomPassItem(i, 1, "BİR"));
            } else if (value == 2) {
                passIdList.add(new RandomPassItem(i, 2, "İKİ"));
            } else if (value == 3) {
                passIdList.add(new RandomPassItem(i, 3, "ÜÇ"));
            } else if (value == 4) {
                passIdList.add(new RandomPassItem(i, 4, "DÖRT"));
            } else if (value == 5) {
                passIdList.add(new RandomPassItem(i, 5, "BEŞ"));
            } else if (value == 6) {
                passIdList.add(new RandomPassItem(i, 6, "ALTI"));
            } else if (value == 7) {
                passIdList.add(new RandomPassItem(i, 7, "YEDİ"));
            } else if (value == 8) {
                passIdList.add(new RandomPassItem(i, 8, "SEKİZ"));
            } else if (value == 9) {
                passIdList.add(new RandomPassItem(i, 9, "DOKUZ"));
            }
        }

        return passIdList;
    }

    /**
     * Holds one digit: id is its position from 0 to 3, key is the digit and values is its word.
     */
    public static class RandomPassItem {

        private int id;
        private int key;
        private String values;

        public RandomPassItem(int id, int key, String values) {
            this.id = id;
            this.key = key;
            this.values = values;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }
    }
}
