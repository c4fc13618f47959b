package hec.dataexchange.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.dataexchange.ui.email.EmailNodeEditor;
import hec.dataexchange.ui.file.FileNodeEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the window as the program's start builds it; needs a display (xvfb-run).
 */
public class DataExchangeWindowTest {
	private DataExchangeWindow window;
	private JTree tree;

	private void open(String editor) {
		window = new DataExchangeWindow(editor);
		window.setVisible(true);
		tree = find(window, JTree.class).get(0);
	}

	@After
	public void close() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		window.dispose();
	}

	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	private TreePath path(int... indexes) {
		TreePath path = new TreePath(tree.getModel().getRoot());
		for (int index : indexes) {
			path = path.pathByAddingChild(((TreeNode) path.getLastPathComponent()).getChildAt(index));
		}
		return path;
	}

	private String labels(TreePath parent) {
		List<String> labels = new ArrayList<>();
		((TreeNode) parent.getLastPathComponent()).children().asIterator().forEachRemaining(n -> labels.add(n.toString()));
		return String.join(",", labels);
	}

	/** Right-clicks the node; returns the popup menu that shows, or null. */
	private JPopupMenu rightClick(TreePath path) {
		MenuSelectionManager.defaultManager().clearSelectedPath();
		Rectangle bounds = tree.getPathBounds(path);
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON3_DOWN_MASK, bounds.x + 5, bounds.y + 5, 1, true, MouseEvent.BUTTON3));
		assertEquals(path, tree.getSelectionPath());
		MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
		return shown.length == 0 ? null : (JPopupMenu) shown[0];
	}

	private void choose(TreePath path, String item) {
		JMenuItem menuItem = (JMenuItem) rightClick(path).getComponent(0);
		assertEquals(item, menuItem.getText());
		menuItem.doClick();
	}

	@Test
	public void topNodesFollowTheEditorArgument() {
		open(null);
		assertEquals("File,Email", labels(path()));
		close();
		open("post");
		assertEquals("File", labels(path()));
	}

	@Test
	public void selectingANodeShowsItsFactorysEditor() {
		open(null);
		tree.setSelectionPath(path(0));
		assertEquals(1, find(window, FileNodeEditor.class).size());
		tree.setSelectionPath(path(1));
		assertEquals(0, find(window, FileNodeEditor.class).size());
		assertTrue(find(window, EmailNodeEditor.class).get(0).isShowing());
	}

	@Test
	public void rightClickShowsTheFactorysPopupMenu() {
		open(null);
		assertNull(rightClick(path(0)));
		JPopupMenu menu = rightClick(path(1));
		assertEquals(1, menu.getComponentCount());
		assertEquals("New Email", ((JMenuItem) menu.getComponent(0)).getText());
	}

	@Test
	public void newEmailAddsAnEmailAndDeleteRemovesIt() {
		open(null);
		choose(path(1), "New Email");
		choose(path(1), "New Email");
		assertEquals("Email Instance,Email Instance", labels(path(1)));
		TreeNode second = (TreeNode) path(1, 1).getLastPathComponent();
		choose(path(1, 0), "Delete");
		assertEquals(1, tree.getModel().getChildCount(path(1).getLastPathComponent()));
		assertEquals(second, path(1, 0).getLastPathComponent());
		assertTrue(tree.isVisible(path(1, 0)));
	}

	private JButton button(String text) {
		return find(window, JButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
	}

	/** From, Subject, body and attachments, as the email editor shows them. */
	private String form() {
		List<JTextField> fields = find(window, JTextField.class);
		return fields.get(0).getText() + "|" + fields.get(1).getText() + "|" + find(window, JEditorPane.class).get(0).getText()
				+ "|" + find(window, JList.class).get(0).getModel().getSize();
	}

	private void fillAndSave(TreePath email, String from, String subject, String body) {
		tree.setSelectionPath(email);
		List<JTextField> fields = find(window, JTextField.class);
		fields.get(0).setText(from);
		fields.get(1).setText(subject);
		find(window, JEditorPane.class).get(0).setText(body);
		button("Save").doClick();
	}

	@Test
	public void eachEmailKeepsWhatWasSavedAndClearEmptiesTheForm() {
		open(null);
		choose(path(1), "New Email");
		choose(path(1), "New Email");
		fillAndSave(path(1, 0), "a@example.org", "First", "One");
		fillAndSave(path(1, 1), "b@example.org", "Second", "Two");
		tree.setSelectionPath(path(1, 0));
		assertEquals("a@example.org|First|One|0", form());
		button("Clear").doClick();
		assertEquals("|||0", form());
		tree.setSelectionPath(path(1, 1));
		assertEquals("b@example.org|Second|Two|0", form());
		tree.setSelectionPath(path(1, 0));
		assertEquals("a@example.org|First|One|0", form());
		tree.setSelectionPath(path(1));
		assertEquals("|||0", form());
	}

	/** Clicks Attachments and gives the file chooser that opens the answer. */
	private void attach(Consumer<JFileChooser> answer) throws Exception {
		JButton attachments = button("Attachments");
		CountDownLatch done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			attachments.doClick();
			done.countDown();
		});
		JFileChooser chooser = null;
		for (int i = 0; chooser == null && i < 200; i++) {
			Thread.sleep(50);
			for (Window shown : Window.getWindows()) {
				if (shown instanceof JDialog && shown.isShowing() && !find(shown, JFileChooser.class).isEmpty()) {
					chooser = find(shown, JFileChooser.class).get(0);
				}
			}
		}
		JFileChooser shownChooser = chooser;
		SwingUtilities.invokeAndWait(() -> answer.accept(shownChooser));
		assertTrue(done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void attachmentsButtonAddsTheChosenFiles() throws Exception {
		open(null);
		choose(path(1), "New Email");
		tree.setSelectionPath(path(1, 0));
		File first = File.createTempFile("first", ".txt");
		File second = File.createTempFile("second", ".txt");
		first.deleteOnExit();
		second.deleteOnExit();
		attach(chooser -> {
			chooser.setSelectedFiles(new File[] { first, second });
			chooser.approveSelection();
		});
		attach(JFileChooser::cancelSelection);
		JList<?> list = find(window, JList.class).get(0);
		assertEquals(2, list.getModel().getSize());
		assertEquals(first, list.getModel().getElementAt(0));
		assertEquals(second, list.getModel().getElementAt(1));
		button("Save").doClick();
		tree.setSelectionPath(path(1));
		tree.setSelectionPath(path(1, 0));
		assertEquals("|||2", form());
	}
}
