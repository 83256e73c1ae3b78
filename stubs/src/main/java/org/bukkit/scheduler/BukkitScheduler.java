/* Stand-in for the Bukkit 1.8 API, which no registry serves: written from what UtilsLIB calls, not the real class. */
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.plugin.Plugin;

/** Runs tasks and the console's lines one after another on one server thread; a tick is 50 ms. */
public class BukkitScheduler {

	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "Server thread");
		t.setDaemon(true);
		return t;
	});
	private final Map<Integer, ScheduledFuture<?>> tasks = new ConcurrentHashMap<Integer, ScheduledFuture<?>>();
	private final AtomicInteger lastId = new AtomicInteger();

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = lastId.incrementAndGet();
		tasks.put(id, thread.scheduleAtFixedRate(() -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}, delay * 50, period * 50, TimeUnit.MILLISECONDS));
		return id;
	}

	public void cancelTask(int id) {
		ScheduledFuture<?> task = tasks.remove(id);
		if (task != null)
			task.cancel(false);
	}

	/** Runs the work on the server thread and waits for it. */
	public void runSync(Runnable work) {
		try {
			thread.submit(work).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	public void shutdown() {
		thread.shutdownNow();
	}
}
