package unnamed;

/**
 * What the DV lookup tells of the device's network address.
 */
public final class ServerInfo {
    public String status, name, code, area, areaName, place, zone, provider, organization, network;
    public double latitude, longitude;
}
