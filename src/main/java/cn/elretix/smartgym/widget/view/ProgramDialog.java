/*
 * Shows a list of numbered programs and reports the one the user taps; a touch outside the dialog
 * closes it. The constructor binds the layout and connects a list adapter to programList.
 * show(size) refills that list, refreshes the adapter and toggles the error text before it shows
 * the dialog. A tap on a row passes that row's number to the listener and then closes the dialog.
 */
package cn.elretix.smartgym.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.utils.LayoutManagerUtils;
import cn.elretix.utils.CommonViewHolder;
import cn.elretix.utils.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgramDialog extends Dialog {
    @BindView(R.id.rv_program)
    RecyclerView rvProgram;
    @BindView(R.id.tv_error)
    TextView tvError;

    private final CommonAdapter<Integer> commonAdapter;
    /**
     * Backing list shared with the adapter; show(int) changes it in place, so the adapter has to
     * be notified after each refill.
     */
    private final List<Integer> programList;


    public ProgramDialog(@NonNull Context context, OnProgramSelectListener onProgramSelectListener) {
        super(context);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_program);
        ButterKnife.bind(this);

        programList = new ArrayList<>();
        commonAdapter = new CommonAdapter<Integer>(getContext(), programList, R.layout.item_program) {
            @Override
            public void onBindData(CommonViewHolder holder, final Integer program, int position) {
                // The row label is the program string resource with the number appended, so
                // program 2 shows that text followed by "2".
                holder.setText(R.id.program_tv, getContext().getString(R.string.program).concat(String.valueOf(program)));
                holder.setOnClickListener(R.id.program_tv, v -> {
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    onProgramSelectListener.select(program);
                    ProgramDialog.this.dismiss();
                });

            }
        };
        rvProgram.setLayoutManager(LayoutManagerUtils.makeVertical(getContext()));
        rvProgram.setAdapter(commonAdapter);

    }

    public void show(int size) {
        programList.clear();
        for (int i = 0; i < size; i++) {
            // Entries are 1-based and replace what the list held. A size of 3 lists 1, 2 and 3.
            programList.add(i + 1);
        }
        commonAdapter.notifyDataSetChanged();
        // A size of zero or below leaves the list empty, so only the error text is visible.
        if (programList.size() == 0) {
            tvError.setVisibility(View.VISIBLE);
        } else {
            tvError.setVisibility(View.GONE);
        }
        show();
    }


    public interface OnProgramSelectListener {
        void select(int program);
    }
}
