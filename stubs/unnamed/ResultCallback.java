// Stand-in for Play services' task completion source: its task completes once, with a result or a
// failure.
package unnamed;

public final class ResultCallback {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public static final class Task {
        public boolean complete;
        public Object result;
        public Exception failure;

        public void fail(Exception failure) {
            complete(null, failure);
        }

        synchronized void complete(Object result, Exception failure) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.failure = failure;
        }
    }
}
