/*
 * Fetches a log file from the master speaker through the handler's menu, naming the file by role,
 * speaker names and the current time.
 */
package com.galsaza.view.dlg;

import java.text.SimpleDateFormat;
import java.util.Date;

final class LogFetchRunnable implements Runnable {

    @Override
    public final void run() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Both branches fetch through masterInfo; a slave's file name also carries the slave's
        // name, as slave-<master>-<slave>-<yyyyMMdd_HHmmss>.log.
        if(handler.menu.isMaster) {
            com.galsaza.action.log.catlog.CatLogClient.fetchLogFile("master-" + handler.menu.masterInfo.name + "-" + df.format(new Date()) + ".log", handler.menu.masterInfo, handler.menu.logFetchCallback);
        } else {
            com.galsaza.action.log.catlog.CatLogClient.fetchLogFile("slave-" + handler.menu.masterInfo.name + "-" + handler.menu.slaveInfo.name + "-" + df.format(new Date()) + ".log", handler.menu.masterInfo, handler.menu.logFetchCallback);
        }
    }
    
    LogFetchRunnable(LogRequestHandler _handler) {
        handler = _handler;
    }
    
    final LogRequestHandler  handler;
}
