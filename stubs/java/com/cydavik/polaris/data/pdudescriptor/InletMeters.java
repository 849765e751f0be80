/*
 * Stand-in for the PDU management server's plugin API: the meters of an inlet.
 */
package com.cydavik.polaris.data.pdudescriptor;

public class InletMeters {
    private CurrentMeter currentMeter;
    private VoltageMeter voltageMeter;
    private PowerFactorMeter powerFactorMeter;
    private ActivePowerMeter activePowerMeter;
    private ApparentPowerMeter apparentPowerMeter;
    private VoltAmpHoursMeter voltAmpHoursMeter;
    private WattHoursMeter wattHoursMeter;

    public CurrentMeter getCurrentMeter() {
        return currentMeter;
    }

    public void setCurrentMeter(CurrentMeter currentMeter) {
        this.currentMeter = currentMeter;
    }

    public VoltageMeter getVoltageMeter() {
        return voltageMeter;
    }

    public void setVoltageMeter(VoltageMeter voltageMeter) {
        this.voltageMeter = voltageMeter;
    }

    public PowerFactorMeter getPowerFactorMeter() {
        return powerFactorMeter;
    }

    public void setPowerFactorMeter(PowerFactorMeter powerFactorMeter) {
        this.powerFactorMeter = powerFactorMeter;
    }

    public ActivePowerMeter getActivePowerMeter() {
        return activePowerMeter;
    }

    public void setActivePowerMeter(ActivePowerMeter activePowerMeter) {
        this.activePowerMeter = activePowerMeter;
    }

    public ApparentPowerMeter getApparentPowerMeter() {
        return apparentPowerMeter;
    }

    public void setApparentPowerMeter(ApparentPowerMeter apparentPowerMeter) {
        this.apparentPowerMeter = apparentPowerMeter;
    }

    public VoltAmpHoursMeter getVoltAmpHoursMeter() {
        return voltAmpHoursMeter;
    }

    public void setVoltAmpHoursMeter(VoltAmpHoursMeter voltAmpHoursMeter) {
        this.voltAmpHoursMeter = voltAmpHoursMeter;
    }

    public WattHoursMeter getWattHoursMeter() {
        return wattHoursMeter;
    }

    public void setWattHoursMeter(WattHoursMeter wattHoursMeter) {
        this.wattHoursMeter = wattHoursMeter;
    }
}
