package com.galsaza.view.dlg;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fetches the log file, always from the master device, under a name that includes the device names
 * and a local timestamp.
 */
final class PrivateLogUploadRunnable implements Runnable {

    @Override
    public final void run() {
        // Example names are master-Name-20240101_120000.log or slave-M-S-20240101_120000.log.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        if(handler.menu.isMaster) {
            com.galsaza.action.log.catlog.CatLogClient.fetchLogFile("master-" + handler.menu.masterInfo.name + "-" + df.format(new Date()) + ".log", handler.menu.masterInfo, handler.menu.sysLogCallback);
        } else {
            com.galsaza.action.log.catlog.CatLogClient.fetchLogFile("slave-" + handler.menu.masterInfo.name + "-" + handler.menu.slaveInfo.name + "-" + df.format(new Date()) + ".log", handler.menu.masterInfo, handler.menu.sysLogCallback);
        }
    }
    
    PrivateLogUploadRunnable(PrivateSysLogHandler _handler) {
        handler = _handler;
    }
    
    final PrivateSysLogHandler  handler;
}
