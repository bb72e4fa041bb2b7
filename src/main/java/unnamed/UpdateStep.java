package unnamed;

/**
 * Mode 0: on the main thread, joins the DV record (twelve fields, the host name and the address,
 * "|" between them) and stores it on a worker; key is the record stored before.
 */
public final class UpdateStep implements Runnable {
    public final Object owner;
    public final ServerInfo info;
    public final String address;
    public final String hostName;
    public final Object key;
    public final int mode;

    public UpdateStep(Object owner, ServerInfo info, String address, String hostName, Object key, int mode) {
        this.owner = owner;
        this.info = info;
        this.address = address;
        this.hostName = hostName;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public final void run() {
        String text = String.join("|", info.status, info.name, info.code, info.area, info.areaName, info.place,
                String.valueOf(info.latitude), String.valueOf(info.longitude), info.zone, info.provider,
                info.organization, info.network, hostName, address);
        new TaskThread(new PendingUpdate(text, this), 1).start();
    }
}
