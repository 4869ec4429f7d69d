// Stand-in for androidx.recyclerview's DiffUtil (not served as a jar): finds the longest run of same items between two lists and reports the removals, insertions and changes to an adapter.
package androidx.recyclerview.widget;

import java.util.ArrayList;

public class DiffUtil {

    private static final long MAX_CELLS = 4_000_000L;

    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback cb) {
        return calculateDiff(cb, true);
    }

    /**
     * detectMoves is ignored, so a moved item shows up as a removal plus an insertion, where the
     * library reports notifyItemMoved.
     */
    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        // Past 4,000,000 table cells no diff is computed, and dispatchUpdatesTo then calls
        // notifyDataSetChanged; the library always diffs. For example, two lists of 2,000 items
        // give 2,001 × 2,001 = 4,004,001 cells.
        if ((long) (n + 1) * (m + 1) > MAX_CELLS) {
            return new DiffResult(null, n, m);
        }
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        // walk forward to pair items, then record the steps from the end so positions stay valid
        ArrayList<int[]> steps = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && cb.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                steps.add(new int[]{0, i, j});
                i++;
                j++;
            } else if (i < n && (j >= m || lcs[i + 1][j] >= lcs[i][j + 1])) {
                steps.add(new int[]{1, i, j});
                i++;
            } else {
                steps.add(new int[]{2, i, j});
                j++;
            }
        }
        return new DiffResult(new Step(steps, cb), n, m);
    }

    private static final class Step {
        final ArrayList<int[]> steps;
        final Callback cb;

        Step(ArrayList<int[]> steps, Callback cb) {
            this.steps = steps;
            this.cb = cb;
        }
    }

    public static class DiffResult {
        private final Step mStep;
        private final int mOldSize;
        private final int mNewSize;

        DiffResult(Step step, int oldSize, int newSize) {
            mStep = step;
            mOldSize = oldSize;
            mNewSize = newSize;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            if (mStep == null) {
                adapter.notifyDataSetChanged();
                return;
            }
            // Going backwards, the list in the adapter is old[0, i) followed by new[j, end).
            for (int k = mStep.steps.size() - 1; k >= 0; k--) {
                int[] s = mStep.steps.get(k);
                int oldPos = s[1];
                int newPos = s[2];
                switch (s[0]) {
                    case 0:
                        if (!mStep.cb.areContentsTheSame(oldPos, newPos)) {
                            adapter.notifyItemChanged(oldPos, mStep.cb.getChangePayload(oldPos, newPos));
                        }
                        break;
                    case 1:
                        adapter.notifyItemRemoved(oldPos);
                        break;
                    default:
                        adapter.notifyItemInserted(oldPos);
                        break;
                }
            }
        }
    }
}
