/*
 * Lists question-and-answer pairs from two parallel string lists supplied with a ProblemsActivity,
 * showing each question above its answer in one problem_cell row. The row count comes from the
 * question list alone. The answer list therefore needs at least as many entries, or getView throws
 * IndexOutOfBoundsException.
 */
package com.manage.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.manage.activity.ProblemsActivity;
import com.manage.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseAdapter {
   
	
	private LayoutInflater layoutInflater;
	private ProblemsActivity context;
	/**
	 * These empty lists are replaced by the constructor's arguments, which are kept without
	 * copying.
	 */
	private List<String> problemDatas = new ArrayList<>();
	private List<String> answerDatas = new ArrayList<>();
	
	public ProblemAdapter(Context context,List<String> problems,List<String> answers) {
		layoutInflater = LayoutInflater.from(context);
		// The context must be a ProblemsActivity, or this cast throws ClassCastException.
		this.context = (ProblemsActivity)context;
		this.problemDatas = problems;
		this.answerDatas = answers;
	}

	@Override
	public int getCount() {
		return problemDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return problemDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.problem_cell, null);
			holder.problemView = view.findViewById(R.id.problem);
			holder.answerView = view.findViewById(R.id.answer);
			// Link detection and LinkMovementMethod are set once per inflated view, so recycled
			// rows keep them. The movement method is what makes the detected links in the answer
			// tappable.
			holder.answerView.setAutoLinkMask(Linkify.ALL);
			holder.answerView.setMovementMethod(LinkMovementMethod.getInstance());
			view.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
			view = convertView;
		}
		
		String problem = problemDatas.get(position);
		String answer = answerDatas.get(position);
		holder.problemView.setText(problem);
		holder.answerView.setText(answer);
		
		return view;
	}
	
	class ViewHolder{
		private TextView problemView;
		private TextView answerView;
	}
	
}
