package n.a.b.b.g;

import a.h.i.v;

import androidx.recyclerview.widget.RecyclerView;

public interface a_2 {
    void a(RecyclerView.ViewHolder holder);

    void b(RecyclerView.ViewHolder holder);

    void c(RecyclerView.ViewHolder holder, v dispatchAddFinished);

    void d(RecyclerView.ViewHolder holder, v dispatchAddFinished);
}
