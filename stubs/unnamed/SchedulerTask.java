// Stand-in for kotlinx.coroutines' scheduler task: a task and the context that says whether it blocks.
package unnamed;

public class SchedulerTask {
    public final TaskContext taskContext;

    public SchedulerTask(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public static final class TaskContext {
        // 1 marks a blocking task
        public final int taskMode;

        public TaskContext(int taskMode) {
            this.taskMode = taskMode;
        }
    }
}
