/*
 * Stand-in for the PDU management server's plugin API: the asset strips of a PDU, with their default LED colours.
 */
package com.cydavik.polaris.data.pdudescriptor;

import java.util.ArrayList;
import java.util.List;

public class AssetStrips {
    private List<AssetStrip> assetStrip = new ArrayList<>();
    private String connected_led_color;
    private String disconnected_led_color;

    public List<AssetStrip> getAssetStrip() {
        return assetStrip;
    }

    public void addAssetStrip(AssetStrip assetStripItem) {
        this.assetStrip.add(assetStripItem);
    }

    public String getConnected_led_color() {
        return connected_led_color;
    }

    public void setConnected_led_color(String connected_led_color) {
        this.connected_led_color = connected_led_color;
    }

    public String getDisconnected_led_color() {
        return disconnected_led_color;
    }

    public void setDisconnected_led_color(String disconnected_led_color) {
        this.disconnected_led_color = disconnected_led_color;
    }
}
