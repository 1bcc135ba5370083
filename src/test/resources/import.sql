INSERT INTO Cidade (nome) VALUES ('Teresina')
INSERT INTO Cidade (nome) VALUES ('Timon')
INSERT INTO Cidade (nome) VALUES ('Parnaiba')
