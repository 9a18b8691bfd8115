package app.callback;

/** Marks a receiver of FollowedProgramsTask; the task hands it nothing. */
public interface MarkerListener {
}
