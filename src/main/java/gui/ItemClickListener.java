/*
 * Selects one fixed index in an item list on any click, logs that index at the high level, and on
 * a double click also shows the selected item.
 */
package gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.notation.Logger;
import app.text.Messages;

class ItemClickListener extends MouseAdapter
{
  ItemListFrame itemList;
  int index;


  public ItemClickListener( int index1, ItemListFrame itemList1 )
  {
    this.index = index1;
    this.itemList = itemList1;
  }


  public final void mouseClicked( MouseEvent e )
  {
    this.itemList.selectIndex(this.index);
    Logger.printLineAt( (new StringBuffer( Messages.get( 2037 ) )).append(this.index).toString(), Logger.levelHigh );

    if ( e.getClickCount() == 2 )
    {
      this.itemList.showSelected();
    }
  }
}
