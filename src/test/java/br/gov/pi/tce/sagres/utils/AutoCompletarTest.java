/*
 * Tests AutoCompletar against a visible JFrame with one JTextField, over the testePU database.
 * Each test builds a new frame and popup, stores whatever the popup delivers in escolhido, and
 * pulls the JList out of the popup. A test fills the popup with listaDados, then either checks the
 * list model and visibility or sends a key release to the list. The frame is really shown, so a
 * display is needed.
 */
package br.gov.pi.tce.sagres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AutoCompletar ao lado de um JTextField visivel, como numa tela do sistema
 */
public class AutoCompletarTest {

    /**
     * JPQL that returns only the nome column, so list rows and the value handed to the observer
     * are plain strings, as the assertEquals with "Timon" expects.
     */
    private static final String TABELA = "SELECT c.nome FROM Cidade c";
    private static EntityManager entityManager;
    private JFrame tela;
    private JTextField campo;
    private AutoCompletar autoCompletar;
    private JList lista;
    /**
     * Stays null until the observer fires; JUnit 4 makes a new instance for each test, so
     * outraTeclaFechaAListaSemEscolher starts from null.
     */
    private Object escolhido;

    @BeforeClass
    public static void abrirBanco() {
        entityManager = Persistence.createEntityManagerFactory("testePU").createEntityManager();
    }

    @Before
    public void abrirTela() {
        campo = new JTextField(20);
        tela = new JFrame();
        tela.add(campo);
        tela.pack();
        tela.setVisible(true);
        autoCompletar = new AutoCompletar(entityManager);
        autoCompletar.setObserverListener(new ObserverListener() {

            @Override
            public void getDado(Object dado) {
                escolhido = dado;
            }
        });
        // Relies on the popup's layout: component 0 of its content pane must be a JScrollPane
        // whose view is the JList, otherwise these casts throw ClassCastException.
        lista = (JList) ((JScrollPane) autoCompletar.getContentPane().getComponent(0)).getViewport().getView();
    }

    @After
    public void fecharTela() {
        autoCompletar.setDisposeAutoCompletar();
        tela.dispose();
    }

    @Test
    public void listaDadosMostraAsLinhasQueComecamPeloTexto() {
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "T");
        assertEquals(2, lista.getModel().getSize());
        assertTrue(autoCompletar.isVisible());
        assertEquals(0, lista.getSelectedIndex());

        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "X");
        assertFalse(autoCompletar.isVisible());
    }

    @Test
    public void retornoMaximoCortaAsLinhas() {
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "T", 1);
        assertEquals(1, lista.getModel().getSize());
        assertTrue(autoCompletar.isVisible());

        // Empty text with a limit of zero is expected to leave exactly one row.
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "", 0);
        assertEquals(1, lista.getModel().getSize());

        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "X", 5);
        assertFalse(autoCompletar.isVisible());
    }

    @Test
    public void enterEntregaALinhaSelecionadaEFechaALista() {
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "Tim");
        // The popup is activated after it is filled, so the key release reaches a list whose row 0
        // is already selected.
        autoCompletar.ativarAutoCompletar(true);
        soltarTecla(KeyEvent.VK_ENTER);
        assertEquals("Timon", escolhido);
        assertFalse(autoCompletar.isVisible());
    }

    @Test
    public void outraTeclaFechaAListaSemEscolher() {
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "Tim");
        autoCompletar.ativarAutoCompletar(true);
        soltarTecla(KeyEvent.VK_A);
        assertNull(escolhido);
        assertFalse(autoCompletar.isVisible());
    }

    @Test
    public void fecharAJanelaSoFechaALista() {
        autoCompletar.listaDados(TABELA, "c.nome", "LIKE", campo, "T");
        autoCompletar.dispatchEvent(new WindowEvent(autoCompletar, WindowEvent.WINDOW_CLOSING));
        assertFalse(autoCompletar.isVisible());
        assertTrue(tela.isVisible());
    }

    private void soltarTecla(int tecla) {
        // Sends a KEY_RELEASED with no modifiers and no character straight to the list, so no
        // keyboard focus or real typing is needed.
        lista.dispatchEvent(new KeyEvent(lista, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, tecla, KeyEvent.CHAR_UNDEFINED));
    }
}
