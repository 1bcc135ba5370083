/*
 * Runnable demo screen over testePU: it seeds three cities, then shows a name field with an
 * autocomplete popup, a value field and a save button. Typing in the name field re-runs the popup
 * query, and the picked name is written back into the field. Both fields are bound to one Cidade,
 * which Salvar validates and persists.
 */
package br.gov.pi.tce.sagres.utils;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Exemplo de uma tela que usa o AutoCompletar e o ControllerTCE sobre o banco H2 dos testes
 */
public class Exemplo {

    public static void main(String[] args) {
        final EntityManager entityManager = Persistence.createEntityManagerFactory("testePU").createEntityManager();
        entityManager.getTransaction().begin();
        for (String nome : new String[] { "Picos", "Piripiri", "Floriano" }) {
            entityManager.persist(new Cidade(nome));
        }
        // Commits the seed rows and opens a fresh transaction that stays open until Salvar commits
        // it.
        entityManager.getTransaction().commit();
        entityManager.getTransaction().begin();

        final JFrame tela = new JFrame("Exemplo");
        final JTextField campoNome = new JTextField(20);
        JTextField campoValor = new JTextField(10);
        JButton salvar = new JButton("Salvar");

        final AutoCompletar autoCompletar = new AutoCompletar(entityManager);
        autoCompletar.setObserverListener(new ObserverListener() {

            @Override
            public void getDado(Object dado) {
                // Rows are single nome strings, so the cast holds; setText also updates cidade
                // through the binding below.
                campoNome.setText((String) dado);
            }
        });
        campoNome.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent evt) {
                // Seta para baixo leva o foco para a lista; as outras teclas refazem a consulta
                if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
                    autoCompletar.ativarAutoCompletar(true);
                } else {
                    autoCompletar.listaDados("SELECT c.nome FROM Cidade c", "c.nome", "LIKE", campoNome, campoNome.getText());
                }
            }
        });

        final ControllerTCE<Cidade> controller = new ControllerTCE<Cidade>(entityManager) {
        };
        final Cidade cidade = new Cidade();
        controller.makeBinding(cidade, "nome", campoNome, "text").bind();
        AutoBinding binding = controller.makeBinding(cidade, "valor", campoValor, "text");
        // Turns text such as 12,5 into a BigDecimal and back.
        binding.setConverter(new ConverterValor());
        binding.bind();

        salvar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                String erros = controller.validateEntity(cidade);
                // Any error message stops the save, so an invalid Cidade is never persisted.
                if (erros != null) {
                    JOptionPane.showMessageDialog(tela, erros);
                    return;
                }
                entityManager.persist(cidade);
                entityManager.getTransaction().commit();
                // Begin is called again right after commit so the next click still finds an active
                // transaction.
                entityManager.getTransaction().begin();
                JOptionPane.showMessageDialog(tela, ControllerTCE.MSG_BOTAO_SALVAR_SUCESSO);
            }
        });

        tela.setLayout(new FlowLayout());
        tela.add(new JLabel("Nome"));
        tela.add(campoNome);
        tela.add(new JLabel("Valor"));
        tela.add(campoValor);
        tela.add(salvar);
        tela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        tela.pack();
        // A null component centers the frame on the screen.
        tela.setLocationRelativeTo(null);
        tela.setVisible(true);
    }
}
