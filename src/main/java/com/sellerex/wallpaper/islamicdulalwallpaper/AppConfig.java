package com.sellerex.wallpaper.islamicdulalwallpaper;

/**
 * Plain holder for values loaded from preferences in dwaipayan. Each getter shares its name with
 * its setter, for example adUnitId() and adUnitId(String); as neither starts with get or set, the
 * stored configuration maps only the public fields. Fields are public and stay null or 0 until set.
 */
public class AppConfig {

    public String adNetwork() {
        return pillars;
    }

    public void adNetwork(String value) {
        this.pillars = value;
    }

    public String adUnitId() {
        return vsnet;
    }

    public void adUnitId(String value) {
        this.vsnet = value;
    }

    public long autoAdPercent() {
        return ambuj;
    }

    public void autoAdPercent(long value) {
        this.ambuj = value;
    }

    public long autoAdLimit() {
        return batting;
    }

    public void autoAdLimit(long value) {
        this.batting = value;
    }

    public long autoAdInterval() {
        return typical;
    }

    public void autoAdInterval(long value) {
        this.typical = value;
    }

    public long continueAdLimit() {
        return homepage;
    }

    public void continueAdLimit(long value) {
        this.homepage = value;
    }

    public long wallpaperSetThreshold() {
        return quarry;
    }

    public void wallpaperSetThreshold(long value) {
        this.quarry = value;
    }

    public String promptMode() {
        return milwaukee;
    }

    public void promptMode(String value) {
        this.milwaukee = value;
    }

    public String rateTarget() {
        return woodward;
    }

    public void rateTarget(String value) {
        this.woodward = value;
    }

    public String adDelays() {
        return patents;
    }

    public void adDelays(String value) {
        this.patents = value;
    }

    public String publisherId() {
        return prithu;
    }

    public void publisherId(String value) {
        this.prithu = value;
    }

    public String vsnet;
    public String pillars;
    public long ambuj, typical, homepage, quarry;
    public long batting;
    public String milwaukee, woodward, patents, prithu;

}
