// Stand-in for the SpringView library's BaseFooter: base class of the footers given to SpringView.setFooter.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
