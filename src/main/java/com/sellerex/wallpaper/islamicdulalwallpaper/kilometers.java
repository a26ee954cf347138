package com.sellerex.wallpaper.islamicdulalwallpaper;

/**
 * Plain holder for values loaded from preferences in dwaipayan. Each getter pairs with a
 * differently named setter, for example reader() with windy() and stationary() with noah(). Fields
 * are public and stay null or 0 until set.
 */
public class kilometers {

    public String bajrang() {
        return pillars;
    }

    public void pager(String value) {
        this.pillars = value;
    }

    public String reader() {
        return vsnet;
    }

    public void windy(String value) {
        this.vsnet = value;
    }

    public long colorado() {
        return ambuj;
    }

    public void natural(long value) {
        this.ambuj = value;
    }

    public long stationary() {
        return batting;
    }

    public void noah(long value) {
        this.batting = value;
    }

    public long flames() {
        return typical;
    }

    public void succeed(long value) {
        this.typical = value;
    }

    public long emergence() {
        return homepage;
    }

    public void donated(long value) {
        this.homepage = value;
    }

    public long shortly() {
        return quarry;
    }

    public void islands(long value) {
        this.quarry = value;
    }

    public String secretly() {
        return milwaukee;
    }

    public void logan(String value) {
        this.milwaukee = value;
    }

    public String newest() {
        return woodward;
    }

    public void beastality(String value) {
        this.woodward = value;
    }

    public String nipple() {
        return patents;
    }

    public void simone(String value) {
        this.patents = value;
    }

    public String publishing() {
        return prithu;
    }

    public void anuraganuraag(String value) {
        this.prithu = value;
    }

    public String vsnet;
    public String pillars;
    public long ambuj, typical, homepage, quarry;
    public long batting;
    public String milwaukee, woodward, patents, prithu;

}
