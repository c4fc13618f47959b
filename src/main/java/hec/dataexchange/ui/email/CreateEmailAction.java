package hec.dataexchange.ui.email;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * An action to create a new email.
 *
 */
@SuppressWarnings("serial")
public class CreateEmailAction extends AbstractAction {
	/**
	 * The tree path this action was built for; the factory only builds it when the last element is
	 * an EmailNode.
	 */
	private LinkedList<Object> _selectedPath;
	private Map<Object, Object> _contextMap;
	
	/**
	 * Constructor
	 */
	public CreateEmailAction() {
		// "New Email" becomes the action's name, which a menu shows as its item text.
		super("New Email");
	}

	/**
	 * 
	 * @param context A map containing the context of this action.
	 * @param selectedPath The current email selection path.
	 */
	public CreateEmailAction(Map<Object, Object> context, LinkedList<Object> selectedPath) {
		// Chaining to the no-arg constructor sets the "New Email" name before the context and path
		// are stored.
		this();
		_selectedPath = selectedPath;
		_contextMap = context;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The new email goes in through the tree's model, so that the tree shows it at once.
		DefaultTreeModel treeModel = (DefaultTreeModel) _contextMap.get("TREE_MODEL");
		MutableTreeNode emailNode = (MutableTreeNode) _selectedPath.getLast();
		treeModel.insertNodeInto(new EmailInstanceNode(), emailNode, emailNode.getChildCount());
	}
}
