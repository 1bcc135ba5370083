/*
 * Exercises ControllerTCE through an empty anonymous subclass sharing one EntityManager on
 * testePU. The tests expect three Cidade rows, including Timon and Parnaiba, and check that
 * reloading a list drops unsaved edits, that atualizarObjeto returns the first row or null, that
 * validateEntity joins constraint messages with newlines, and that makeBinding links a bean
 * property and a Swing property both ways.
 */
package br.gov.pi.tce.sagres.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ControllerTCE por uma subclasse, como o Controller de uma tela
 */
public class ControllerTCETest {

    private static EntityManager entityManager;
    private static ControllerTCE<Cidade> controller;

    @BeforeClass
    public static void abrirBanco() {
        entityManager = Persistence.createEntityManagerFactory("testePU").createEntityManager();
        controller = new ControllerTCE<Cidade>(entityManager) {
        };
        // One transaction is opened for the whole class and is never committed by these tests.
        entityManager.getTransaction().begin();
    }

    @Test
    public void atualizarListaDescartaAlteracaoNaoGravada() {
        Cidade cidade = (Cidade) entityManager.createQuery("SELECT c FROM Cidade c WHERE c.nome = :nome").setParameter("nome", "Timon").getSingleResult();
        // The rename is made only on the managed entity in memory, not written by the test.
        cidade.setNome("Alterada");

        Collection lista = controller.atualizarLista(entityManager.createQuery("SELECT c FROM Cidade c"));
        assertEquals(3, lista.size());
        for (Object linha : lista) {
            assertNotEquals("Alterada", ((Cidade) linha).getNome());
        }
    }

    @Test
    public void atualizarObjetoDaAPrimeiraLinhaOuNull() {
        assertEquals("Parnaiba", controller.atualizarObjeto(entityManager.createQuery("SELECT c FROM Cidade c ORDER BY c.nome")).getNome());
        assertNull(controller.atualizarObjeto(entityManager.createQuery("SELECT c FROM Cidade c WHERE c.nome = :nome").setParameter("nome", "Oeiras")));
    }

    @Test
    public void validateEntityJuntaAsMensagens() {
        assertNull(controller.validateEntity(new Cidade("Teresina")));

        Cidade cidade = new Cidade("T");
        cidade.setValor(new BigDecimal("-1"));
        // Compared as sets because the order of the two messages is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("O nome deve ter de 2 a 40 letras", "O valor nao pode ser negativo")),
                new HashSet<>(Arrays.asList(controller.validateEntity(cidade).split("\n"))));
    }

    @Test
    public void makeBindingLigaOsDoisLados() {
        Cidade cidade = new Cidade("Teresina");
        JTextField campo = new JTextField();
        // Binding right away copies nome into the field; the later setText checks the reverse
        // direction.
        controller.makeBinding(cidade, "nome", campo, "text").bind();
        assertEquals("Teresina", campo.getText());

        campo.setText("Timon");
        assertEquals("Timon", cidade.getNome());
    }
}
